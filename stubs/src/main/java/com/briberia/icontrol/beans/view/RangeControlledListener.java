// Stand-in for the iControl client's range control listener: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface RangeControlledListener {
	void valueSelected(RangeControlledObject source, int value);

	int getLastReceivedValue(RangeControlledObject source);
}
