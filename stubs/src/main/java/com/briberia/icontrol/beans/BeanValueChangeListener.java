// Stand-in for the iControl client's bean value listener: told each time a bean shows a new value.
package com.briberia.icontrol.beans;

public interface BeanValueChangeListener {
	/** type: 0 a value from the proxy, 1 a user change. */
	void valueChanged(ValueGetSupported source, int type);
}
