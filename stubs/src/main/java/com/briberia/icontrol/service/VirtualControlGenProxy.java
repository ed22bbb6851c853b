// Stand-in for the iControl host's service proxy with virtual controls (VirtualControlGenProxy): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.Map;

public class VirtualControlGenProxy extends MTGenProxy implements VirtualControl {
	private VirtualControl controls;

	public VirtualControlGenProxy(MTGenericService_RI backend, Map nameList) {
		super(backend, nameList);
	}

	public void setVirtualproxy(VirtualControl vc) {
		controls = vc;
	}

	public CompositeControl[] getControls() {
		return controls.getControls();
	}
}
