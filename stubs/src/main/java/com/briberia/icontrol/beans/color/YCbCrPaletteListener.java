// Stand-in for the iControl client's YCbCr palette listener: only the members the card code calls.
package com.briberia.icontrol.beans.color;

public interface YCbCrPaletteListener {
	void updateYCbCr(YCbCrPaletteSource src, int[] yCbCr);
}
