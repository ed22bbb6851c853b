// Stand-in for the iControl host's virtual composite control (CompositeControl): only the members the card code calls.
package com.briberia.icontrol.service;

public interface CompositeControl extends java.io.Serializable {
	void setDeviceName(String name);
}
