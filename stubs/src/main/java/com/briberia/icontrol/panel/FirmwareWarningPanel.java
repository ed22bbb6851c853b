// Stand-in for the iControl client's firmware warning panel: opened for a card whose firmware its service does not support.
package com.briberia.icontrol.panel;

import com.briberia.icontrol.service.MTFirmwareData;

import java.rmi.RemoteException;

import javax.swing.JLabel;

/** Names the card's firmware version (asked of the service as MTFirmwareData action 100). */
public class FirmwareWarningPanel extends MTGenericPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel text = new JLabel();

	@Override
	protected void initComponents() {
		add(text);
	}

	@Override
	public void init(Object obj) {
		super.init(obj);
		Object fw;
		try {
			fw = proxy.getParameter(new MTFirmwareData(100));
		} catch (RemoteException e) {
			fw = null;
		}
		String version = fw instanceof MTFirmwareData
				? ((MTFirmwareData) fw).major + "." + ((MTFirmwareData) fw).middle + "." + ((MTFirmwareData) fw).minor : "unknown";
		text.setText("The card's firmware version " + version + " is not supported by this service.");
	}
}
