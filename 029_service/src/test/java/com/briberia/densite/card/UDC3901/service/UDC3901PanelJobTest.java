package com.briberia.densite.card.UDC3901.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.UDC3901.proxy.UDC3901Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The UDC3901 panel job: the panel the firmware selects, on the service's proxy, through CardHost. */
class UDC3901PanelJobTest {

	private static MTCheckBox checkBox(Component c, String key) {
		if (c instanceof MTCheckBox && key.equals(((MTCheckBox) c).getParamID()))
			return (MTCheckBox) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				MTCheckBox b = checkBox(child, key);
				if (b != null)
					return b;
			}
		return null;
	}

	@Test
	void panelFollowsTheServiceAndSendsAChange() throws Exception {
		CardHost host = new CardHost("MTDensiteService_180", "3.1.0");
		Component panel = host.buildPanel();
		assertEquals("UDC3901_180_4", panel.getClass().getSimpleName());
		assertTrue(((MTGenericPanel) panel).getProxy() instanceof UDC3901Proxy);

		// The card reports GPI user 1 enabled (a cleared bit): the check box follows.
		host.handle("msg 10A5 00 00");
		SwingUtilities.invokeAndWait(() -> { });
		final MTCheckBox gpi = checkBox(panel, "dGpiConfigUser1");
		assertTrue(gpi.isSelected());

		// Unticking it sends the GPI configuration back with bit 0 set (disabled).
		host.getService().getFrameLink().take();
		SwingUtilities.invokeAndWait(() -> gpi.setSelected(false));
		List<MTDensiteCommand> sent = host.getService().getFrameLink().take();
		assertEquals(1, sent.size());
		assertEquals("10A6 10 A6 01 00", sent.get(0).toString());
		assertFalse(gpi.isSelected());
	}
}
