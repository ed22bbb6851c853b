package com.briberia.densite.card.UDC3901.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.UDC3901.proxy.UDC3901Proxy;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.VirtualControlGenProxy;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** The UDC3901 service job, through CardHost as the host runs it. */
class MTDensiteService_180Test {

	private static String zeros(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(" 00");
		return sb.toString();
	}

	private static ServiceAlarm2 alarm(ServiceAlarmGroup g, String key) {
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

	@Test
	void startUpMessagesAndSettings() throws Exception {
		// Version 3.1 (phase 3): UDC3901Proxy and the extra audio queries; 9.0 (phase 0) has neither.
		CardHost host = new CardHost("MTDensiteService_180", "3.1.0");
		String start = host.getStartOutput();
		assertTrue(start.contains("sent 0008 00 08\n"), start);
		assertTrue(start.contains("sent 1500 15 00 1F\n"), start);
		assertTrue(host.getService().getProxy() instanceof UDC3901Proxy);
		CardHost old = new CardHost("MTDensiteService_180", "9.0.0");
		assertFalse(old.getStartOutput().contains("sent 1500 15 00 1F\n"));
		assertTrue(old.getService().getProxy() instanceof VirtualControlGenProxy);

		// Card messages in: serial number, card model, metadata presence with its alarm.
		assertEquals("changed serialNumber = 0102-0304\n", host.handle("msg 0104 01 02 03 04"));
		assertTrue(host.handle("msg 1139 00").contains("changed dCardModel = 0\n"));
		assertTrue(host.handle("msg 111D 00").contains("changed dCCPresence = 0\n"));
		ServiceAlarmGroup group = (ServiceAlarmGroup) host.getService().getParameter("dServiceAlarmGroup");
		assertEquals(1, alarm(group, "dCCPresence").getNativeValue());

		// Settings out: load factory, the mixer, the metadata generator and the V-chip send their bytes.
		assertTrue(host.handle("set dLoadFactory 1").startsWith("sent 001C 00 1C 01\n"));
		assertTrue(host.handle("set aOpModeCH1 2").startsWith("sent 108A "));
		host.handle("msg 12F1" + zeros(24));
		assertTrue(host.handle("set dMDCfgHold 1").startsWith("sent 12F2 12 F2 01 00"));
		CardHost vchip = new CardHost("MTDensiteService_180", "3.2.0");
		vchip.handle("msg 104D" + zeros(24));
		assertTrue(vchip.handle("set VChipRatingSystem 1").startsWith("sent 104E 10 4E" + zeros(18) + " 01"));

		// SCTE-104 (versions 9.5.4, 9.5.6, 9.6.x): polled at start, its mode set from the card's reply.
		CardHost scte = new CardHost("MTDensiteService_180", "9.5.6");
		assertTrue(scte.getStartOutput().contains("sent 10C0 10 C0\n"));
		scte.handle("msg 1139 00");
		assertTrue(scte.handle("msg 10C1 00 00").contains("changed dSCTE104OperatingMode = 0\n"));
		assertEquals("sent 10C2 10 C2 80 00\n", scte.handle("set dSCTE104OperatingMode 1"));

		// ui-model (plain and zipped) and the profiles answer through getParameter.
		byte[] plain = (byte[]) host.getService().getParameter("ui-model/plain");
		assertTrue(new String(plain, "UTF-8").contains("<ui-model"));
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream((byte[]) host.getService().getParameter("ui-model")));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0;)
			out.write(b);
		assertArrayEquals(plain, out.toByteArray());
		assertTrue(host.getService().getParameter("get_profiles") instanceof Object[]);
	}

	@Test
	void timingFromTheCardIsSentBackChanged() throws Exception {
		CardHost host = new CardHost("MTDensiteService_180", "3.1.0");
		host.handle("msg 1044 FE 00 0A 01 00 05 02");
		assertEquals("sent 1045 10 45 FA 00 0A 01 00 05 02\n", host.handle("set vVTiming_HD 10"));
	}

	@Test
	void cardOptionsAndInstalledModulesAreDecoded() throws Exception {
		CardHost host = new CardHost("MTDensiteService_180", "2.1.0");
		// byte 0: IAP and loudness bits; byte 1 bit 4: ALC level 2; a repeat changes nothing
		String options = host.handle("msg 10B1 03 10");
		assertTrue(options.contains("changed dIAPStatus = 1\n") && options.contains("changed dLoudOptStatus = 1\n")
				&& options.contains("changed dALCOptStatus = 2\n"), options);
		assertEquals("no change\n", host.handle("msg 10B1 03 10"));
		// slot 1: type 1 with a version 5 module is the DSP710 decoder (21); slot 2: type 4
		String modules = host.handle("msg 1441 01 52 00 04 13 00");
		assertTrue(modules.contains("changed dModuleInstalled1 = 21\n") && modules.contains("changed dModuleInstalled2 = 4\n")
				&& modules.contains("changed dModuleVer1 = Ver: 05.02.00.00\n"), modules);
	}

	@Test
	void scte104ConfigBlockSetsEveryGpi() throws Exception {
		CardHost scte = new CardHost("MTDensiteService_180", "9.5.6");
		scte.handle("msg 1139 00");
		// 0xFF: six 16-byte configs; each from the second on starts with its GPI index, splice type 2
		StringBuilder block = new StringBuilder("msg 10C4 FF 02" + zeros(14));
		for (int i = 1; i < 6; i++)
			block.append(" 0").append(i).append(" 02").append(zeros(14));
		assertTrue(scte.handle(block.toString()).contains("changed dSCTE104InsertTypeGPI6 = 2\n"));
	}

	@Test
	void theDpiFirmwaresRegisterAsTheDpiProduct() throws Exception {
		// 9.5.6 and 9.6.8 are the DPI releases; 9.5.7 registers as the plain product
		for (String fw : new String[] { "9.5.6", "9.6.8", "9.5.7" })
			assertEquals("9.5.7".equals(fw) ? "UDC-3901" : "UDC-3901-DPI",
					new CardHost("MTDensiteService_180", fw).getService().getPanelEntry().name, fw);
	}

	@Test
	void anUnsupportedFirmwareStartsWithTheWarningPanel() throws Exception {
		// 4.0.0 is mapped to no panel: the service registers before its start-up and its entries name the host's warning
		Container panel = (Container) new CardHost("MTDensiteService_180", "4.0.0").buildPanel();
		assertEquals("FirmwareWarningPanel", panel.getClass().getSimpleName());
		assertTrue(((JLabel) panel.getComponent(0)).getText().contains(" 4.0.0 "));
	}
}
