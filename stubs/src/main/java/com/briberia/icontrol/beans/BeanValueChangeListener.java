// Stand-in for the iControl client's listener of a bean's user changes.
package com.briberia.icontrol.beans;

public interface BeanValueChangeListener {
	/** The user changed the bean's value (paramIndex: which of its parameters). */
	void valueChanged(ValueGetSupported source, int paramIndex);
}
