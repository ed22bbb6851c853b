/*
 * Runs the card 159 service through CardHost: start-up query, rear-type mapping, a setting, and a
 * panel whose downmix combo follows the cached configuration and sends changes. A second test
 * checks that a Very High 1080 proxy deactivates a main preset choice. The find helper searches
 * the panel by param ID.
 */
package com.briberia.densite.card.SME1911.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.Test;

/** SME-1911 through CardHost: the SME-1901 service with its own rears and keys, and its panel. */
class SME1911CardTest {
	@Test
	void serviceAndPanelRunThroughTheHost() throws Exception {
		CardHost host = new CardHost("MTDensiteService_159", "1.0.0");
		assertTrue(host.getStartOutput().contains("sent 1100 11 00\n"));
		// raw rear codes 16, 18 and 21 are the SME-1911 rears 32, 33 and 34
		assertEquals("changed dRearType = 33\n", host.handle("msg 121D 12"));
		// A code outside the mapped three comes through unchanged: 5 stays 5.
		assertEquals("changed dRearType = 5\n", host.handle("msg 121D 05"));
		assertEquals("sent 1102 11 02 01\n", host.handle("set vTest 1"));
		// Fills the downmix cache before the panel is built.
		host.handle("msg 1086 06 01 02 03 04 05 06 02 01 02 03 00 00 00");

		Component panel = host.buildPanel();
		assertEquals("SME1911_159", panel.getClass().getSimpleName());
		MTComboBox right = find(panel, "dDnMixInRight");
		// Index 2 follows the third byte 02 of the configuration.
		assertEquals(2, right.getSelectedIndex());
		right.setSelectedIndex(7);
		// Index 7 writes 07 in that byte position; every other byte is resent from the cache.
		assertEquals("1087 10 87 06 01 07 03 04 05 06 02 01 02 03 00 00 00", host.getService().getFrameLink().take().get(0).toString());
	}

	@Test
	void aVeryHighProxyRestrictsTheMainPresets() throws Exception {
		CardHost host = new CardHost("MTDensiteService_159", "1.0.0");
		// a 1080 input; 1080 proxy value 5 (Very High) with main value 2; then both streams on (mode bits clear)
		host.handle("msg 1033 01 02");
		host.handle("msg 1321 52 50 55 00");
		host.handle("msg 1331 0A 00 00 01 13 88 0A 00 00 02 13 89 00");
		MTChoiceInfo main = (MTChoiceInfo) ((MTParameter) host.getService().getParameter("dAUDIO_CODEC_STREAMING_1080_MAIN_INFO")).getValue();
		// Choice 3 of the 1080 main presets must be inactive once the proxy is Very High.
		assertFalse(main.choices[3].active);
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Component c, String key) {
		if (c instanceof MTBoundBean && key.equals(((MTBoundBean) c).getParamID()))
			return (T) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, key);
				if (t != null)
					return t;
			}
		return null;
	}
}
