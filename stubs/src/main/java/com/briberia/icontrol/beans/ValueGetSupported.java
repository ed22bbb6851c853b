// Stand-in for the iControl client's bean whose value can be read (as a value or as the text it shows).
package com.briberia.icontrol.beans;

public interface ValueGetSupported {
	Object getValue();

	String getStringValue();
}
