/*
 * Drives the AMX-3981 service (MTDensiteService_128) through CardHost with chosen firmware
 * strings, and checks the start-up polls, decoded card messages, frames sent for settings, alarm
 * levels and the panel built for each firmware. Each test makes its own host, so no state carries
 * from one test to the next. The private helpers walk Swing component trees and alarm group trees
 * recursively.
 */
package com.briberia.densite.card.AMX3981.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.standin.CardHost;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The AMX-3981 on the MuxDemux3XX1 base through CardHost: start-up, messages, settings, panels. */
class AMX3981CardTest {

	@Test
	void serviceRunsThroughTheHost() throws Exception {
		// Firmware 3.0.0 selects service version 300, which the dServiceVersion check below
		// expects.
		CardHost host = new CardHost("MTDensiteService_128", "3.0.0");
		String start = host.getStartOutput();
		// Two runs of consecutive start-up frames are checked with contains, so other polls may
		// come before, between or after them.
		assertTrue(start.contains("sent 0008 00 08\nsent 0103 01 03\nsent 1217 12 17\n") && start.contains("sent 1750 17 50\nsent 1215 12 15\n"), start);
		assertEquals("dServiceVersion = 300\n", host.handle("get dServiceVersion"));
		assertTrue(host.handle("get dCardSystemConfig_INFO").startsWith("dCardSystemConfig_INFO = "));
		assertTrue(host.handle("msg 0009 00 01").contains("changed dRearType = 2"));
		assertEquals("sent 1082 10 82 01\n", host.handle("set dCardSystemConfig 1"));
		// the test pattern goes out under its set opcode, as its bytes say
		assertEquals("sent 1102 11 02 01\n", host.handle("set vTest 1"));
		// a reference alarm of the card status raises its alarm
		host.handle("msg 1125 01");
		// Counts every leaf in the whole alarm tree whose native value is 1; after the 1125
		// message exactly one is expected.
		assertEquals(1, leafWithValue(host, (ServiceAlarmGroup) host.getService().getParameter("dServiceAlarmGroup")));
	}

	@Test
	void cardSystemAnswerReachesItsParameter() throws Exception {
		assertTrue(new CardHost("MTDensiteService_128", "1.0.0").handle("msg 1081 01").contains("changed dCardSystemConfig = 1"));
	}

	@Test
	void alarmConfigBlockSetsTheLevelOfEveryCardAlarm() throws Exception {
		CardHost host = new CardHost("MTDensiteService_128", "3.0.0");
		// the full alarm configuration block (59 bytes): bytes 18 to 25 are the AES 1 to 8 presence alarms
		StringBuilder block = new StringBuilder("msg 112C");
		// Appends 59 data bytes after the opcode: byte i is 01 for i from 18 to 25 and 00
		// otherwise, so each of the eight presence alarms should end at LED level 1.
		for (int i = 0; i < 59; i++)
			block.append(i >= 18 && i <= 25 ? " 01" : " 00");
		host.handle(block.toString());
		// The alarm map is a field of the base class MTDensiteCardService2, so reflection has to
		// look it up on that class, not on the service's own class.
		Field f = MTDensiteCardService2.class.getDeclaredField("mapAccessAlarms");
		f.setAccessible(true);
		Map<?, ?> alarms = (Map<?, ?>) f.get(host.getService());
		for (int n = 1; n <= 8; n++)
			assertEquals(1, ((DensiteGPISupportedAlarm) alarms.get("aPresAes" + n)).getLEDLevel(), "aPresAes" + n);
		// single updates: byte 18 is the AES 1 presence alarm; byte 58 (fiber selection error) has no alarm on this card
		host.handle("msg 1129 12 02");
		// In "1129 12 02" the first data byte 0x12 is index 18 (AES 1) and 02 is its new level.
		assertEquals(2, ((DensiteGPISupportedAlarm) alarms.get("aPresAes1")).getLEDLevel());
		// 0x3A is index 58, which has no alarm here, so the host reports no change.
		assertEquals("no change\n", host.handle("msg 1129 3A 01"));
	}

	@Test
	void firmwareSelectsServiceVersionAndPanel() throws Exception {
		// Each row gives firmware, expected service version and expected panel name; 5.0.0 has a
		// major version the service does not map, so the version is -1 and the panel name stays
		// the default.
		String[][] versions = { { "1.0.0", "100", "AMX3981_128" }, { "2.0.0", "200", "AMX3981_128_2" },
				{ "2.0.1", "201", "AMX3981_128_201" }, { "3.0.0", "300", "AMX3981_128_300" }, { "9.1.0", "910", "AMX3981_128_910" },
				{ "5.0.0", "-1", "AMX3981_128" } };
		for (String[] v : versions) {
			CardHost host = new CardHost("MTDensiteService_128", v[0]);
			// With version -1 the dServiceVersion key is not published, and the host answers with
			// unknown key.
			assertEquals("-1".equals(v[1]) ? "unknown key: dServiceVersion\n" : "dServiceVersion = " + v[1] + "\n", host.handle("get dServiceVersion"), v[0]);
			assertEquals(v[2], host.getService().getPanelEntry().panelName, v[0]);
			// An unsupported firmware gets no initialization commands, so the 0008 poll shows up
			// only for supported versions.
			assertEquals(!"-1".equals(v[1]), host.getStartOutput().contains("sent 0008 00 08"), v[0]);
		}
	}

	@Test
	void everyPanelOpensOnItsProxy() throws Exception {
		// Only the five firmware versions with a mapped service version are tried here.
		for (String fw : new String[] { "1.0.0", "2.0.0", "2.0.1", "3.0.0", "9.1.0" }) {
			CardHost host = new CardHost("MTDensiteService_128", fw);
			host.handle("msg 1441 01 50 10 02 50 10");
			Component panel = host.buildPanel();
			// The panel's class simple name must equal the panel name the service put in its
			// entries.
			assertEquals(host.getService().getPanelEntry().panelName, panel.getClass().getSimpleName(), fw);
			// from 2.00 on, the panel versions turn on lipsync (its Fingerprint section), with Dolby, loudness, GPI latch
			assertEquals(!"1.0.0".equals(fw), hasButton(panel, "Fingerprint"), fw);
			// the Metadata section's GPI tab is built to its third GPI
			assertNotNull(find(panel, MTComboBox.class, VideoMetadataConstants.GPI_MODE[2]), fw);
			MTComboBox freeze = find(panel, MTComboBox.class, "vFrzType");
			assertNotNull(freeze, fw);
			// Message 1054 with 02 must select index 2; choosing index 1 then must queue a 1055
			// frame carrying 01 as the first frame taken.
			host.handle("msg 1054 02");
			assertEquals(2, freeze.getSelectedIndex(), fw);
			freeze.setSelectedIndex(1);
			assertEquals("1055 10 55 01", host.getService().getFrameLink().take().get(0).toString(), fw);
		}
	}

	/**
	 * Depth-first search for any AbstractButton whose text equals text.
	 */
	private static boolean hasButton(Component c, String text) {
		if (c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText()))
			return true;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (hasButton(child, text))
					return true;
		return false;
	}

	/**
	 * Adds one for each leaf alarm with native value 1, then recurses into every subgroup.
	 */
	private static int leafWithValue(CardHost host, ServiceAlarmGroup g) {
		int n = 0;
		for (ServiceAlarm2 a : g.getLeafAlarms())
			n += a.getNativeValue() == 1 ? 1 : 0;
		for (ServiceAlarmGroup sub : g.getAlarmGroups())
			n += leafWithValue(host, sub);
		return n;
	}

	/**
	 * Depth-first search that returns the first component of the given type whose parameter ID
	 * equals key, or the first of that type when key is null. A non-null key requires the matching
	 * components to be MTBoundBean.
	 */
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
