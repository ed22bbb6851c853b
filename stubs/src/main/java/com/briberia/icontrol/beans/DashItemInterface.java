// Stand-in for the iControl client's dashboard item type: only the members the card code and the dashboard call.
package com.briberia.icontrol.beans;

public interface DashItemInterface {
	String getParamId();

	String getParamInfoId();

	/** A new value of the item's parameter. */
	void setValue(Object value);
}
