/*
 * Registers an HDA-3951 card as a Jini lookup service, reusing the inherited service and changing
 * only its identity and panel. getEntries builds the lookup entries from a fixed description and
 * the HDA3951_213 panel class.
 */
package com.briberia.densite.card.HDA3951.service;

import com.briberia.densite.card.HDA1951.service.MTDensiteService_211;
import com.briberia.densite.card.HDA1951.ui.HDA1951_211;
import com.briberia.densite.card.HDA19X1.ui.HDA1931_94;
import com.briberia.densite.card.HDA3951.ui.HDA3951_213;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.rmi.RemoteException;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

public class MTDensiteService_213 extends MTDensiteService_211 {
	private static final long serialVersionUID = 1L;

	/**
	 * The same panel class supplies both the entry name in getEntries and the first codebase
	 * class.
	 */
	private Class<? extends MTGenericPanel> panel = HDA3951_213.class;

	public MTDensiteService_213() throws RemoteException {
		super();
	}

	@Override
	protected Entry[] getEntries() {
		parseVersion();
		String panelName = panel.getSimpleName();
		ServiceInfo service = createServiceInfo(deviceName, deviceName, "1.00", "3058-2400-100",
				null);
		return createEntries(getDeviceName(), "Dual 3G/HD/SD SDI Distribution Amplifiers",
				panelName, service, panelName, panel);
	}

	@Override
	public String getDeviceName() {
		return "HDA-3951";
	}

	@Override
	protected Class<?>[] getSpecificCodebaseClasses() {
		// Classes from related cards are listed alongside this card's panel.
		return new Class<?>[] { panel, HDA1931_94.class, HDA1951_211.class };
	}

}
