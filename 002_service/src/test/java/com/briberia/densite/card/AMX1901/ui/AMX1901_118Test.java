package com.briberia.densite.card.AMX1901.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.standin.CardHost;
import java.awt.Component;
import java.awt.Container;
import java.util.List;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.Test;

/** The AMX1901 panel job: built headless on the service's proxy, a bean follows the card and sends a change. */
class AMX1901_118Test {

	private static Component find(Component c, Class<?> type, String key) {
		if (type.isInstance(c) && (key == null || key.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((MTComboBox) c).getParamID())))
			return c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				Component f = find(k, type, key);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Lays out c and all inside it, as showing it would. */
	static void layOut(Component c) {
		if (c instanceof Container) {
			((Container) c).doLayout();
			for (Component k : ((Container) c).getComponents())
				layOut(k);
		}
	}

	@Test
	void panelOpensWithEveryTabAndABeanFollowsAndSends() throws Exception {
		CardHost host = new CardHost("MTDensiteService_118", null);
		Component panel = host.buildPanel();
		assertTrue(panel instanceof AMX1901_118);
		assertNotNull(find(panel, AMX1901ProbeAlarmsPanel.class, null));
		// the section column keeps its place on the panel once laid out
		panel.setSize(840, 640);
		layOut(panel);
		Component section = find(panel, AbstractButton.class, "Test");
		assertTrue(section.getWidth() > 50 && section.getHeight() > 10, section.getBounds().toString());

		MTComboBox test = (MTComboBox) find(panel, MTComboBox.class, "vTest");
		assertNotNull(test);
		host.handle("msg 1141 02");
		assertEquals(2, test.getSelectedIndex());

		test.setSelectedIndex(1);
		List<MTDensiteCommand> sent = host.getService().getFrameLink().take();
		assertEquals("1142 11 42 01", sent.get(sent.size() - 1).toString());
	}
}
