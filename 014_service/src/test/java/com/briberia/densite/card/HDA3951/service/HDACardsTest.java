package com.briberia.densite.card.HDA3951.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/** The HDA distribution amplifiers through CardHost: start-up, card messages, settings, panels. */
class HDACardsTest {
	static final String[][] CARDS = { // service, panel, a rear with optical inputs
			{ "MTDensiteService_93", "HDA1911_93", "06" }, { "MTDensiteService_94", "HDA1931_94", "07" },
			{ "MTDensiteService_210", "HDA1941_210", "06" }, { "MTDensiteService_211", "HDA1951_211", "07" },
			{ "MTDensiteService_212", "HDA3941_212", "06" }, { "MTDensiteService_213", "HDA3951_213", "07" } };

	@Test
	void everyCardRunsThroughTheHost() throws Exception {
		for (String[] card : CARDS) {
			CardHost host = new CardHost(card[0], "1.0.7");
			assertTrue(host.getStartOutput().contains("sent 1080 10 80\nsent 120C 12 0C\nsent 111B 11 1B 00\n"), card[0]);
			// optical input A stays closed until the rear and the fiber module allow it
			assertEquals("nothing sent\n", host.handle("set vInputConfig_1 1"), card[0]);
			assertTrue(host.handle("msg 1081 " + card[2]).contains("changed dRearType = " + Integer.parseInt(card[2])), card[0]);
			assertTrue(host.handle("msg 1215 02 02 02").contains("changed dOptModuleType = 2"), card[0]);
			assertEquals("sent 111A 11 1A 00 00 01\n", host.handle("set vInputConfig_1 1"), card[0]);
			String out = host.handle("msg 120D 02 00 00 02");
			assertTrue(out.contains("changed avStatusIn1 = 4\n") && out.contains("changed dNoSignalChA = 1\n"), card[0] + out);
			assertEquals(1, alarm(host, "dNoSignalChA").getNativeValue(), card[0]);
			assertEquals(-1, alarm(host, "dNoLockChA").getNativeValue(), card[0]);

			Component panel = host.buildPanel();
			assertEquals(card[1], panel.getClass().getSimpleName());
			JTabbedPane tabs = find(panel, JTabbedPane.class, null);
			assertTrue(tabs.getTabCount() >= 3 && "Status".equals(tabs.getTitleAt(0)), card[0]);
			MTBChoice reclocker = find(panel, MTBChoice.class, "vReclockerEnabled_1");
			host.handle("msg 111C 02 01 00");
			assertTrue(reclocker.getButton(1).isSelected(), card[0]);
			reclocker.getButton(0).doClick();
			assertEquals("111A 11 1A 02 00 00", host.getService().getFrameLink().take().get(0).toString(), card[0]);
		}
	}

	@Test
	void firmwareAndChannelRules() throws Exception {
		CardHost host = new CardHost("MTDensiteService_93", "2.0.0");
		assertEquals("FirmwareWarningPanel", host.getService().getPanelEntry().panelName);
		assertEquals("no change\n", host.handle("msg 120D 02 00 00 00"));
		// firmware 1.0.3 knows 11 rears: rear 12 is an error; without a rear the input shows "No Rear"
		host = new CardHost("MTDensiteService_93", "1.0.3");
		host.handle("msg 1081 0C");
		assertEquals(1, alarm(host, "dNoRear").getNativeValue());
		host.handle("msg 1081 1F");
		assertTrue(host.handle("msg 120D 00 01 00 00").contains("changed vPresIn1 = 3\n"));
		// HDA-1931 in single channel operation reports no channel B alarm
		host = new CardHost("MTDensiteService_94", "1.0.7");
		host.handle("msg 111C 04 01 00");
		assertTrue(!host.handle("msg 120D 00 00 02 00").contains("dNoSignalChB"));
		// HDA-1951 channel B without lock raises no lock, not no signal
		host = new CardHost("MTDensiteService_211", "1.0.7");
		host.handle("msg 1081 07");
		host.handle("msg 120D 00 00 01 00");
		assertEquals(1, alarm(host, "dNoLockChB").getNativeValue());
		assertEquals(0, alarm(host, "dNoSignalChB").getNativeValue());
	}

	@Test
	void channelBAlarmsClearWhenChannelBStopsReporting() throws Exception {
		// HDA-1931: a channel B no signal clears when the card goes to single channel operation
		CardHost host = new CardHost("MTDensiteService_94", "1.0.7");
		host.handle("msg 120D 00 00 02 00");
		assertEquals(1, alarm(host, "dNoSignalChB").getNativeValue());
		host.handle("msg 111C 04 01 00");
		assertEquals(0, alarm(host, "dNoSignalChB").getNativeValue());
		// HDA-1951 without a rear: channel B going from no signal to no lock clears no signal
		host = new CardHost("MTDensiteService_211", "1.0.7");
		host.handle("msg 1081 1F");
		host.handle("msg 120D 00 00 02 00");
		host.handle("msg 120D 00 00 01 00");
		assertEquals(0, alarm(host, "dNoSignalChB").getNativeValue());
	}

	private static ServiceAlarm2 alarm(CardHost host, String key) {
		for (ServiceAlarm2 a : ((ServiceAlarmGroup) host.getService().getParameter("dServiceAlarmGroup")).getLeafAlarms())
			if (a.getKey().equals(key))
				return a;
		throw new AssertionError("no alarm " + key);
	}

	private static <T> T find(Component c, Class<T> type, String key) {
		if (type.isInstance(c) && (key == null || key.equals(((MTBoundBean) c).getParamID())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type, key);
				if (t != null)
					return t;
			}
		return null;
	}
}
