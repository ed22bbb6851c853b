/*
 * Publishes the HDA-3941 card as a lookup service by reusing the MTDensiteService_210 behaviour,
 * swapping in its own panel class and device name. getEntries builds the service info and entries
 * with the panel's simple name as title, and getSpecificCodebaseClasses exposes that panel
 * alongside two panels from other card families.
 */
package com.briberia.densite.card.HDA3941.service;

import com.briberia.densite.card.HDA1941.service.MTDensiteService_210;
import com.briberia.densite.card.HDA1941.ui.HDA1941_210;
import com.briberia.densite.card.HDA19X1.ui.HDA1911_93;
import com.briberia.densite.card.HDA3941.ui.HDA3941_212;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.rmi.RemoteException;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

public class MTDensiteService_212 extends MTDensiteService_210{

	private static final long serialVersionUID = -67817050423296666L;

	/**
	 * Set once in the constructor and read by both getEntries and getSpecificCodebaseClasses.
	 */
	private Class<? extends MTGenericPanel> panel;

	public MTDensiteService_212() throws RemoteException {
		panel = HDA3941_212.class;
	}

	/**
	 * Return the list of entries
	 */
	protected Entry[] getEntries() {
		parseVersion();
		// The panel's simple name serves as both the title and the panel label in the entries.
		String title = panel.getSimpleName();
		ServiceInfo info = createServiceInfo(deviceName, deviceName, "1.00",
				"3058-2300-100",  null);
		return createEntries(this.getDeviceName(),
				"Single 3G/HD/SD SDI Distribution Amplifiers",
				title, info, title, panel);
	}
	
	public String getDeviceName() {
		return "HDA-3941";
	}
	
	/**
	 * Return the list of classes to add to the service codebase url Panels and
	 * Popups classes should be defined here
	 */
	protected Class<?>[] getSpecificCodebaseClasses()
	{
		// The panel must stay first and non-null, since both overrides depend on the constructor
		// having set it.
		return new Class[] {panel, HDA1911_93.class, HDA1941_210.class};
	}
	
}
