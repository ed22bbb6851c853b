// Stand-in for the iControl host's service of a card whose plug-in has only a panel: stores what is set (text as text, other values as MTParameter) and notifies it back.
package com.briberia.icontrol.standin;

import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;

import java.rmi.RemoteException;

public class PlainCardService extends MTDensiteCardService2 {
	private static final long serialVersionUID = 1L;

	public PlainCardService() throws RemoteException {
		super();
	}

	/** The card's version comes from the firmware version the host was given. */
	@Override
	protected void doExtraInit() {
		parseVersion();
		super.doExtraInit();
	}

	@Override
	protected void setParam(Object paramID, String type, Object val) {
		synchronized (ServiceStateTable) {
			ServiceStateTable.put(paramID, val instanceof MTParameter || val instanceof String ? val : new MTParameter(val));
		}
		notifyProxy();
	}
}
