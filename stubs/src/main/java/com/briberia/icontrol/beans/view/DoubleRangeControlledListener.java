// Stand-in for the iControl host class DoubleRangeControlledListener: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface DoubleRangeControlledListener {
	/** A user chose value on source. */
	void valueSelected(DoubleRangeControlledObject source, double value);
}
