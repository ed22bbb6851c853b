// Stand-in for the iControl client's YCbCr colour palette: only the members the card code calls.
package com.briberia.icontrol.beans.color;

import java.awt.Component;

import javax.swing.JPanel;

/** Holds a YCbCr colour; a chosen colour goes to its listener. Converts YCbCr to RGB (BT.601 or BT.709). */
public class YCbCrPaletteBasic extends JPanel implements YCbCrPaletteSource {
	private static final long serialVersionUID = 1L;
	private YCbCrPaletteListener listener;
	private int[] color = { 16, 128, 128 };

	public YCbCrPaletteBasic(int[] ranges, int[] limits, int standard) {
	}

	public void setYCbCrPaletteListener(YCbCrPaletteListener l) {
		listener = l;
	}

	public void setStep(int step) {
	}

	public void setYCbCrColor(int[] yCbCr) {
		color = yCbCr.clone();
	}

	/** The dialog of the real palette; here the current colour is chosen as is. */
	public void showDialog(Component owner, String title, int[] yCbCr) {
		setYCbCrColor(yCbCr);
		if (listener != null) {
			listener.updateYCbCr(this, color.clone());
		}
	}

	public void showDialog(Component owner, String title, int[] yCbCr, boolean modal) {
		showDialog(owner, title, yCbCr);
	}

	public static int checkRange(int v) {
		return Math.max(0, Math.min(255, v));
	}

	/**
	 * RGB of a YCbCr colour (Y less 16, Cb and Cr less 128); standard 3 is BT.601, otherwise BT.709.
	 * Element 3 is 1 when the three components lie in 0..255, else 0.
	 */
	public static int[] getRGB(int y, int cb, int cr, int step, int standard) {
		double yy = 1.164 * y;
		int[] rgb;
		if (standard == 3) {
			rgb = new int[] { (int) Math.round(yy + 1.596 * cr), (int) Math.round(yy - 0.392 * cb - 0.813 * cr),
					(int) Math.round(yy + 2.017 * cb), 1 };
		} else {
			rgb = new int[] { (int) Math.round(yy + 1.793 * cr), (int) Math.round(yy - 0.213 * cb - 0.533 * cr),
					(int) Math.round(yy + 2.112 * cb), 1 };
		}
		for (int i = 0; i < 3; i++) {
			if (rgb[i] != checkRange(rgb[i])) {
				rgb[3] = 0;
			}
		}
		return rgb;
	}
}
