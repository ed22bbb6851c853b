// Stand-in for the iControl client's Slider3 bean: a Slider2 without the last flag.
package com.briberia.icontrol.beans.view;

public class Slider3 extends Slider2 {
	private static final long serialVersionUID = 1L;

	public Slider3(boolean horizontal, String title, boolean b1, boolean b2, int i1, int i2, int i3, int i4, int i5, int i6) {
		super(horizontal, title, b1, b2, i1, i2, i3, i4, i5, i6);
	}
}
