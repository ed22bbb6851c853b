// Stand-in for the iControl client's bean value interface: a bean whose shown value can be read as text.
package com.briberia.icontrol.beans;

public interface ValueGetSupported {
	String getStringValue();
}
