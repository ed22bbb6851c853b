// Stand-in for the iControl client's bean value listener: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface BeanValueChangeListener {
	/** A bean's value changed; type tells how (user or service). */
	void valueChanged(ValueGetSupported source, int type);
}
