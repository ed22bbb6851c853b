package com.briberia.densite.card.XVP3901.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTLabel;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** XVP-3901 through CardHost: start-up, dynamics/AGC/loudness messages and settings, the panel versions. */
class XVP3901CardTest {
	static final String LOUDNESS_CONFIG = "msg 1701 01 01 00 00 00 00 00 00 00 00 00";

	@Test
	void serviceDecodesItsToolsAndSendsTheirSettings() throws Exception {
		CardHost host = new CardHost("MTDensiteService_102", "3.2.0");
		String start = host.getStartOutput();
		assertTrue(start.contains("sent 1500 15 00 00\n") && start.contains("sent 150A 15 0A\n")
				&& start.contains("sent 1706 17 06\nsent 1700 17 00\nsent 1704 17 04\n"), start);
		// dynamics of channel 1: mode 2 with bypass, then the bypass cleared resends the channel's bytes
		String out = host.handle("msg 1501 00 82 10 01 02 03 04 05 06 07");
		assertTrue(out.contains("changed AUD_DYN_PROC_MODE_0 = 2\n") && out.contains("changed AUD_DYN_PROC_BYPASS_0 = 1\n"), out);
		assertEquals("sent 1502 15 02 00 02 10 01 02 03 04 05 06 07\n", host.handle("set AUD_DYN_PROC_BYPASS_0 0"));
		// AGC: preset code 11 of program 2 shows as 6; the whole record, then a program's bypass
		assertEquals("changed AGC_CURRENT_PRESET_2 = 6\n", host.handle("msg 150D 01 0B"));
		out = host.handle("msg 150B " + String.join(" ", Collections.nCopies(77, "00")));
		assertTrue(out.contains("changed AGC_ALC_BYPASS_1 = 0\n"), out);
		out = host.handle("set AGC_ALC_BYPASS_1 1");
		assertTrue(out.startsWith("sent 1507 15 07 00 02"), out);
		// loudness: nothing is measured before the configuration; 0x50 steps of -0.25
		assertEquals("no change\n", host.handle("msg 1705 50 00 00 00"));
		assertTrue(host.handle(LOUDNESS_CONFIG).contains("changed aLoudness = -20.0 dBFS\n"));
		assertTrue(host.handle("msg 1705 3C 00 00 00").contains("changed aLoudness = -15.0 dBFS\n"));
		assertTrue(host.handle("msg 1441 05 01 20 00 00 00").contains("changed dModuleInstalled1 = 5\n"));
	}

	@Test
	void panelVersionsOpenOnTheProxyAndTheirBeansTalkToTheService() throws Exception {
		// firmware 9.5.6 and 9.6.8 (XVP3901_102_956, _968) are left out: see the report
		String[][] versions = { { "2.1.0", "XVP3901_102_2" }, { "3.0.0", "XVP3901_102_3" }, { "3.2.0", "XVP3901_102_4" },
				{ "9.5.3", "XVP3901_102_953" }, { "9.5.4", "XVP3901_102_954" }, { "9.5.7", "XVP3901_102_957" } };
		for (String[] v : versions) {
			CardHost host = new CardHost("MTDensiteService_102", v[0]);
			host.handle("msg 1441 00 00 00 00 00 00");
			Component panel = host.buildPanel();
			assertEquals(v[1], panel.getClass().getSimpleName());
			host.getService().getFrameLink().take();
			assertTrue(count(panel) > 100, v[1]);
		}
		// the loudness tab of 3.2 firmware follows the meter and sends the follow-input setting
		CardHost host = new CardHost("MTDensiteService_102", "3.2.0");
		host.handle("msg 1441 00 00 00 00 00 00");
		Component panel = host.buildPanel();
		host.handle(LOUDNESS_CONFIG);
		host.handle("msg 1705 50 00 00 00");
		MTLabel loudness = find(panel, "aLoudness");
		assertEquals("-20.0 dBFS", loudness.getText());
		MTCheckBox follow = find(panel, "aCfg-FollowIn");
		host.getService().getFrameLink().take();
		follow.setSelected(true);
		assertEquals(1, host.getService().getFrameLink().take().size());
	}

	static int count(Component c) {
		int n = c instanceof MTBoundBean ? 1 : 0;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				n += count(child);
		return n;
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
