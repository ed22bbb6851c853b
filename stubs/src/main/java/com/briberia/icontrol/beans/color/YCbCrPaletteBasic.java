// Stand-in for the iControl host class YCbCrPaletteBasic: only the members the card code calls.
package com.briberia.icontrol.beans.color;

public class YCbCrPaletteBasic extends javax.swing.JPanel implements YCbCrPaletteSource {
    public void setYCbCrPaletteListener(Object a0) {
        
    }
    public void setStep(int a0) {
        
    }
    public void showDialog(Object a0, String a1, int[] a2, boolean a3) {
        
    }
    /** Y, Cb, Cr offsets (Y less 16, Cb and Cr less 128) to R, G, B (BT.709); the last two arguments are not used. */
    public static int[] getRGB(int y, int cb, int cr, int a3, int a4) {
        double l = 1.164 * y;
        return new int[] {(int) Math.round(l + 1.793 * cr), (int) Math.round(l - 0.213 * cb - 0.533 * cr),
                (int) Math.round(l + 2.112 * cb)};
    }
    /** Clamps a colour component to 0..255. */
    public static int checkRange(int v) {
        return Math.max(0, Math.min(255, v));
    }
    public void setYCbCrColor(int[] a0) {
        
    }
    public YCbCrPaletteBasic(int[] a0, int[] a1, int a2) {
    }
}
