/*
 * Builds the eth3Ref panel headless on an MTDensiteService_65530 host and drives it the way a user
 * would. One test fills the ETH1 address group with an address part above 255, clicks Apply and
 * expects no frames. The other checks the tabs, checks that the vRefMode combo follows an incoming
 * 0x112B message, and checks that a change sends 0x112C. Both tests locate widgets through the
 * recursive find helper.
 */
package com.briberia.densite.card.eth3Ref.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.standin.CardHost;
import java.awt.Component;
import java.awt.Container;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import org.junit.jupiter.api.Test;

/** The eth3Ref panel job: built headless on the service's proxy, a bean follows the card and sends a change. */
class Eth3RefTest {

	/** The first component under c, c included, of that type that matches. */
	private static <T extends Component> T find(Component c, Class<T> type, Predicate<T> match) {
		// c is tested before its children, and children are searched depth-first in order, so the
		// first match in that order is returned.
		if (type.isInstance(c) && match.test(type.cast(c)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T f = find(k, type, match);
				if (f != null)
					return f;
			}
		return null;
	}

	@Test
	void ptpAddressWithAPartAbove255IsNotSent() throws Exception {
		CardHost host = new CardHost("MTDensiteService_65530", null);
		Component panel = host.buildPanel();
		// the ETH1 group: address, mask, gateway, then Apply
		Container eth1 = find(panel, TextField2.class, f -> f.getComponent(0) instanceof JLabel
				&& "IP Address".equals(((JLabel) f.getComponent(0)).getText())).getParent();
		((TextField2) eth1.getComponent(0)).getTextField().setText("300.1.1.10");
		((TextField2) eth1.getComponent(1)).getTextField().setText("255.255.255.0");
		((TextField2) eth1.getComponent(2)).getTextField().setText("10.0.0.1");
		// Takes the frames produced so far, so the take after the click holds only what Apply
		// sends.
		host.getService().getFrameLink().take();

		((JButton) eth1.getComponent(3)).doClick();
		// An empty list: the out-of-range address stopped the send.
		assertEquals("[]", host.getService().getFrameLink().take().toString());
	}

	@Test
	void panelOpensWithTabsAndABeanFollowsAndSends() throws Exception {
		CardHost host = new CardHost("MTDensiteService_65530", null);
		Component panel = host.buildPanel();
		assertTrue(panel instanceof Eth3Ref);
		assertTrue(find(panel, JTabbedPane.class, t -> true).getTabCount() >= 3);

		MTComboBox mode = find(panel, MTComboBox.class, b -> "vRefMode".equals(b.getParamID()));
		assertNotNull(mode);
		// The card reports mode 1, and the combo must move to index 1.
		host.handle("msg 112B 01");
		assertEquals(1, mode.getSelectedIndex());

		mode.setSelectedIndex(0);
		List<MTDensiteCommand> sent = host.getService().getFrameLink().take();
		// Only the last frame is checked; its final byte 00 matches the new index 0.
		assertEquals("112C 11 2C 00", sent.get(sent.size() - 1).toString());
	}
}
