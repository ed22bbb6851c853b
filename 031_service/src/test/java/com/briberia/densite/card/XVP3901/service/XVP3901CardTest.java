package com.briberia.densite.card.XVP3901.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.XVP3901.proxy.XVP3901LoudnessProxy;
import com.briberia.densite.card.XVP3901.ui.VChipPanel;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.panel.MTGenericPanelInterface;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** XVP-3901 through CardHost: the UDC3901 family service with the XVP tools, and the panel its firmware selects. */
class XVP3901CardTest {

	@Test
	void serviceDecodesItsToolsAndThePanelSectionsSendTheirSettings() throws Exception {
		CardHost host = new CardHost("MTDensiteService_102", "3.2.0");
		String start = host.getStartOutput();
		assertTrue(start.contains("sent 1500 15 00 00\n") && start.contains("sent 150A 15 0A\n")
				&& start.contains("sent 1706 17 06\nsent 1700 17 00\nsent 1704 17 04\n"), start);
		assertTrue(host.getProxy() instanceof XVP3901LoudnessProxy);
		// a 3.x release past the UDC3901 table is still an XVP3901 one
		assertEquals("XVP3901_102_4", new CardHost("MTDensiteService_102", "3.5.0").getService().getPanelEntry().panelName);
		// card model, modules and preset names, a channel's dynamics (mode 2 with bypass), the ALC record, the loudness meter
		host.handle("msg 1139 00");
		host.handle("msg 1441 00 00 00 00 00 00");
		host.handle("msg 13F1 " + zeros(255));
		String out = host.handle("msg 1501 00 82 10 01 02 03 04 05 06 07");
		assertTrue(out.contains("changed AUD_DYN_PROC_MODE_0 = 2\n") && out.contains("changed AUD_DYN_PROC_BYPASS_0 = 1\n"), out);
		host.handle("msg 150B " + zeros(77));
		// the card's ALC level reaches the AGC, which rebuilds the program channel choices
		assertTrue(host.handle("msg 10B1 03 10").contains("changed AGC_CHANNEL_PGM_INFO_1 = "));
		host.handle("msg 1701 01 01 00 00 00 00 00 00 00 00 00");
		assertTrue(host.handle("msg 1705 3C 00 00 00").contains("changed aLoudness = -15.0 dBFS\n"));

		// the Dynamic Processing and ALC sections: their beans follow the card and send what the setters build
		Component panel = host.buildPanel();
		assertEquals("XVP3901_102_4", panel.getClass().getSimpleName());
		MTCheckBox bypass = find(panel, "AUD_DYN_PROC_BYPASS_0");
		assertTrue(bypass.isSelected());
		host.getService().getFrameLink().take();
		bypass.setSelected(false);
		assertEquals("1502 15 02 00 02 10 01 02 03 04 05 06 07", last(host));
		MTCheckBox monitor = find(panel, "AGC_LOUDNESS_MNTR_1");
		monitor.setSelected(true);
		assertTrue(last(host).startsWith("1507 15 07 00 01 00"));
	}

	@Test
	void udcFormMessageChangesTheFamilyParameters() throws Exception {
		CardHost host = new CardHost("MTDensiteService_102", "3.2.0");
		assertTrue(host.handle("msg 1044 FE 00 0A 01 00 05 02").contains("changed vVTiming_HD = 14\n"));
	}

	@Test
	void alcRecordWithMoreThan16ChannelsIsStillDecoded() throws Exception {
		CardHost host = new CardHost("MTDensiteService_102", "3.2.0");
		// programs 1 and 2 on 8 channels each (code 4), program 3 on 1 (code 1): 17 in all
		String[] all = zeros(77).split(" ");
		all[10] = "04";
		all[19 + 10] = "04";
		all[38 + 10] = "01";
		String out = host.handle("msg 150B " + String.join(" ", all));
		assertTrue(out.contains("changed AGC_CHANNEL_PGM_3 = 1\n") && out.contains("changed aAgcCh16 = 0\n"), out);
	}

	@Test
	void vChipCondensedSwitchKeepsOneBoundSetOfBeans() throws Exception {
		MTGenericPanelInterface panel = (MTGenericPanelInterface) new CardHost("MTDensiteService_102", "3.2.0").buildPanel();
		int before = panel.getComponentsList().size();
		VChipPanel vchip = new VChipPanel(panel, 320);
		int bound = panel.getComponentsList().size() - before;
		vchip.isCondensed(true);
		assertEquals(2, vchip.getComponentCount());
		assertEquals(before + bound, panel.getComponentsList().size());
	}

	static String zeros(int n) {
		return String.join(" ", Collections.nCopies(n, "00"));
	}

	static String last(CardHost host) {
		List<?> sent = host.getService().getFrameLink().take();
		return sent.get(sent.size() - 1).toString();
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
