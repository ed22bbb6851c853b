/*
 * Extends ServiceSignatureProxy to also act as a VirtualControl: getControls forwards to the
 * VirtualControl handed in through setVirtualproxy, so that setter has to run before any
 * getControls call. getAllParameters returns the inherited myParameters map itself, and
 * getCodebaseClasses lists this class and its superclass.
 */
package com.briberia.densite.card.UDC3901.proxy;

import com.briberia.icontrol.service.CompositeControl;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.VirtualControl;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;

import java.util.Map;

public class UDC3901Proxy extends ServiceSignatureProxy implements
		VirtualControl {
	private static final long serialVersionUID = -7119619273203863542L;

	// Supplies the controls; set through setVirtualproxy
	private VirtualControl vproxyControls;

	public UDC3901Proxy(MTGenericService_RI backend, Map nameList) {
		super(backend, nameList);
	}

	public CompositeControl[] getControls() {
		return vproxyControls.getControls();

	}

	public Map getAllParameters() {
		return myParameters;
	}

	public void setVirtualproxy(VirtualControl vc) {
		vproxyControls = vc;

	}

	public Class<?>[] getCodebaseClasses() {
		return (new Class[] { UDC3901Proxy.class, ServiceSignatureProxy.class });
	}
}
