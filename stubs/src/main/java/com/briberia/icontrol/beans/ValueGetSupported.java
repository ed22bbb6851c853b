// Stand-in for the iControl client's bean whose value can be read as text: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface ValueGetSupported {
	String getStringValue();
}
