// Stand-in for the iControl host class YCbCrPaletteSource: only the members the card code calls.
package com.briberia.icontrol.beans.color;

public interface YCbCrPaletteSource {
}
