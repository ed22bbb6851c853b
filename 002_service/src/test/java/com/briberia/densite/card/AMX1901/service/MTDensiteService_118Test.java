package com.briberia.densite.card.AMX1901.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.standin.CardHost;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The AMX1901 service job, through CardHost as the iControl host runs it. */
class MTDensiteService_118Test {

	@Test
	void startUpMessagesInAndSetsOut() throws Exception {
		CardHost host = new CardHost("MTDensiteService_118", null);
		List<String> start = Arrays.asList(host.getStartOutput().split("\n"));
		// Card commands first, the alarm feature's reads after them, its error read last.
		assertTrue(start.get(1).startsWith("sent 0008"), start.get(1));
		assertTrue(start.indexOf("sent 1290 12 90") < start.indexOf("sent 1000 10 00 00"));
		assertEquals("sent 1005 10 05", start.get(start.size() - 1));

		assertTrue(host.handle("msg 1141 01").contains("changed vTest = 1"));
		assertTrue(host.handle("msg 1101 01 00").contains("changed dRefExtPres = 1"));
		assertTrue(host.handle("msg 1111 01 02").contains("changed vOutPutFormat = 2"));
		// Audio presence shows once the clipping state is known.
		host.handle("msg 1203 00");
		assertTrue(host.handle("msg 1201 01").contains("changed AUD_SILENCE[0] = 1"));
		// AMX1901Alarms takes the alarm configuration (index 4: LED level 2, GPI on).
		String alarm = host.handle("msg 1001 04 02 01");
		assertTrue(alarm.contains("changed NoSFP_LED = 2") && alarm.contains("changed NoSFP_GPI = 1"), alarm);

		assertEquals("sent 1142 11 42 01\n", host.handle("set vTest 1"));
		assertEquals("sent 1114 11 14 01\n", host.handle("set vInput1Source 1"));
		assertEquals("sent 00B7 00 B7 01 FF\n", host.handle("set a0dBFSScaling 1"));
		assertEquals("sent 001C 00 1C 01\n", host.handle("set dLoadFactory 1"));
		// The LED level changes; the GPI report the card gave stays.
		assertEquals("sent 1002 10 02 04 03 01\n", host.handle("set NoSFP_LED 3"));
	}

	@Test
	void testPatternOutOfRangeSendsNothing() throws Exception {
		CardHost host = new CardHost("MTDensiteService_118", null);
		assertEquals("nothing sent\n", host.handle("set vTest 5"));
	}

	@Test
	void silenceAlarmEnabledByItsConfigShowsOnTheAudioStatus() throws Exception {
		CardHost host = new CardHost("MTDensiteService_118", null);
		String levels = " 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00";
		host.handle("msg 1263" + levels + " 00");
		host.handle("msg 1261 01");
		// CH1 is silent; enabling its alarm puts "No Signal" on the dashboard audio status.
		String enabled = host.handle("msg 1263" + levels + " 01");
		assertTrue(enabled.contains("changed aChan1_sil_ST = 1") && enabled.contains("changed aAudioStatus_INFO"), enabled);
	}

	@Test
	void longPresetNameIsSentCutToTheFrame() throws Exception {
		CardHost host = new CardHost("MTDensiteService_118", null);
		host.getProxy().setParameter("dPresetsName", "SET", new Object[] { 2, "Evening News Loudness" });
		List<MTDensiteCommand> sent = host.getService().getFrameLink().take();
		// Slot 3, then the name's first 17 bytes: "Evening News Loud".
		assertEquals("198A 19 8A 03 45 76 65 6E 69 6E 67 20 4E 65 77 73 20 4C 6F 75 64", sent.get(sent.size() - 1).toString());
	}
}
