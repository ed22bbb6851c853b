/*
 * Runs the card 148 service through CardHost. The tests check start-up queries, status and downmix
 * decoding, the resend of the cached downmix configuration on a setting, the rejection of a value
 * of 16, and combo boxes that both follow and send. Further tests cover the test-pattern alarm and
 * the Ethernet speed command. Helpers search the alarm tree by key and the panel by param ID.
 */
package com.briberia.densite.card.SME1901.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;

import org.junit.jupiter.api.Test;

/** SME-1901 through CardHost: start-up, status and downmix messages, settings, the panel. */
class SME1901CardTest {
	/**
	 * The downmix configuration the service caches; later downmix settings and the panel's combos
	 * start from these bytes.
	 */
	static final String DOWNMIX_CONFIG = "msg 1086 06 01 02 03 04 05 06 02 01 02 03 00 00 00";

	@Test
	void serviceAndPanelRunThroughTheHost() throws Exception {
		CardHost host = new CardHost("MTDensiteService_148", "1.0.0");
		// The two start-up queries must be sent back to back in this order.
		assertTrue(host.getStartOutput().contains("sent 1100 11 00\nsent 121C 12 1C\n"));
		String out = host.handle("msg 120D 03 02 FF 00");
		assertTrue(out.contains("changed dSIGNAL_STATUS_BITRATE_ELECTRICAL = 1\n") && out.contains("changed dSIGNAL_STATUS_IN_OPTICAL = 4\n"), out);
		assertEquals("sent 1102 11 02 01\n", host.handle("set vTest 1"));
		out = host.handle(DOWNMIX_CONFIG);
		assertTrue(out.contains("changed dDnMixMode = 1\n") && out.contains("changed dDnMixInLeft = 1\n") && out.contains("changed dDnMixLFE = 2\n"), out);
		// a setting resends the cached configuration (L/R level 2 included) with the one field changed
		assertEquals("sent 1087 10 87 06 05 02 03 04 05 06 02 01 02 03 00 00 00\n", host.handle("set dDnMixInLeft 5"));
		// 16 is refused: no command goes out and the cache stays as it was.
		assertEquals("nothing sent\n", host.handle("set dDnMixInLeft 16"));

		Component panel = host.buildPanel();
		assertEquals("SME1901_148", panel.getClass().getSimpleName());
		MTComboBox left = find(panel, "dDnMixInLeft");
		// Index 1 matches the value 1 that DOWNMIX_CONFIG gave dDnMixInLeft.
		assertEquals(1, left.getSelectedIndex());
		left.setSelectedIndex(3);
		// Index 3 replaces the 05 cached by the earlier setting with 03; every other byte comes
		// from the cache.
		assertEquals("1087 10 87 06 03 02 03 04 05 06 02 01 02 03 00 00 00", host.getService().getFrameLink().take().get(0).toString());
		MTComboBox source = find(panel, "dDOLBY_METADATA_SOURCE");
		out = host.handle("msg 12F6 02 09 02");
		// The source change must not also report vDOLBYPres.
		assertTrue(out.contains("changed dDOLBY_METADATA_SOURCE = 2\n") && !out.contains("vDOLBYPres"), out);
		assertEquals(2, source.getSelectedIndex());
	}

	@Test
	void testPatternBitRaisesItsAlarm() throws Exception {
		CardHost host = new CardHost("MTDensiteService_148", "1.0.0");
		// status byte 2, bit 7: the test pattern is on
		host.handle("msg 1027 00 00 80 00");
		ServiceAlarmGroup group = (ServiceAlarmGroup) host.getService().getParameter("dServiceAlarmGroup");
		assertEquals(1, alarm(group, "vTest").getNativeValue());
	}

	@Test
	void ethernetSpeedGoesOutUnderItsOwnOpcode() throws Exception {
		CardHost host = new CardHost("MTDensiteService_148", "1.0.0");
		// startsWith, since more commands may follow the speed command in the output.
		assertTrue(host.handle("set dEthPortSpeed 1").startsWith("sent 104F 10 4F 01\n"));
	}

	/**
	 * Depth-first search: this group's leaves before its subgroups; null if no alarm has the key.
	 */
	static ServiceAlarm2 alarm(ServiceAlarmGroup g, String key) {
		for (ServiceAlarm2 a : g.getLeafAlarms())
			if (key.equals(a.getKey()))
				return a;
		for (ServiceAlarmGroup s : g.getAlarmGroups()) {
			ServiceAlarm2 a = alarm(s, key);
			if (a != null)
				return a;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Component c, String key) {
		// Depth-first search by param ID; the unchecked cast makes a wrong target type fail at the
		// caller.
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
