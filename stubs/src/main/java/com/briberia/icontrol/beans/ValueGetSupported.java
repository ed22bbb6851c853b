// Stand-in for the iControl client's bean whose value can be read.
package com.briberia.icontrol.beans;

public interface ValueGetSupported {
	Object getValue();
}
