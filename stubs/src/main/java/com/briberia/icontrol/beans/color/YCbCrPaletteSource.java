// Stand-in for the iControl client's YCbCr palette source: only the members the card code calls.
package com.briberia.icontrol.beans.color;

public interface YCbCrPaletteSource {
}
