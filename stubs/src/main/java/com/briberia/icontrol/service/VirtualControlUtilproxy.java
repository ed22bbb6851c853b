// Stand-in for the iControl host's virtual control holder (VirtualControlUtilproxy): only the members the card code calls.
package com.briberia.icontrol.service;

public class VirtualControlUtilproxy implements VirtualControl, java.io.Serializable {
	private CompositeControl[] controls = new CompositeControl[0];

	public void setControls(CompositeControl[] c) {
		controls = c;
	}

	public CompositeControl[] getControls() {
		return controls;
	}
}
