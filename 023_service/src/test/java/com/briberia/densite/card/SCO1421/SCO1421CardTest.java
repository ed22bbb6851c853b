/*
 * Drives the service for card 127 through CardHost by feeding it card messages as hex text. The
 * tests check the parameter changes the service reports and the commands it puts on the frame
 * link. They cover switch, probe and table decoding, the alarm tree, the panel each firmware
 * version selects, the proxy-backed panel controls and the proxy's routing-switcher role. Static
 * helpers parse hex strings, drain the frame link and search component trees. The panel test does
 * its work on the Swing event thread and rethrows any failure from there.
 */
package com.briberia.densite.card.SCO1421;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.SCO1421.proxy.SCO1421Proxy;
import com.briberia.densite.card.SCO1421.ui.SCO1421AlarmPanel;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.service.ParameterException;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** SCO-1421 (card 127) through CardHost MTDensiteService_127. */
class SCO1421CardTest {

	@Test
	void serviceDecodesSwitchProbeAndTablesAndSendsSettings() throws Exception {
		CardHost host = new CardHost("MTDensiteService_127", "3.2.0");
		String start = host.getStartOutput();
		// Both start-up queries must be in the host's start output; the whole output is the
		// failure message so a miss shows what was sent.
		assertTrue(start.contains("sent 0008 00 08\n") && start.contains("sent 1306 13 06 01\n"), start);

		// program output on card input 2, switch and return after 300 s
		assertTrue(host.handle("msg 1307 00 02").contains("changed vManualSwitchRCP = 1\n"));
		// The last two bytes 01 2C are read together as 0x012C = 300, the duration, after the
		// config byte 01.
		String mode = host.handle("msg 1304 01 01 2C");
		assertTrue(mode.contains("changed switchModeConfig = 1\n") && mode.contains("changed switchModeDuration = 300\n"), mode);
		// The new duration 120 goes out as 00 78, after a config byte 01 equal to the
		// switchModeConfig just received.
		assertTrue(host.handle("set switchModeDuration 120").contains("sent 1305 13 05 01 00 78\n"));

		// probe 0 (TS presence) of input 1: enabled, level 2, duration 5; then its status OK
		String cfg = host.handle("msg 1201 00 00 01 02 05 00 00");
		assertTrue(cfg.contains("changed input1-dTsPresenceMode = 1\n") && cfg.contains("changed input1-dTsPresenceDuration = 5\n"), cfg);
		assertTrue(host.handle("msg 1204 00 00 00 00 00 00 00 00 00 00").contains("changed input1-mpegProbeStatusTsPresence = 0\n"));
		// Disabling the probe resends the fields received in 1201 (level 02, duration 05) with
		// only the mode byte changed, 01 to 00.
		assertTrue(host.handle("set input1-dTsPresenceMode 0").contains("sent 1202 12 02 00 00 00 02 05 00 00\n"));

		// table sections of input 1 reach its MPEG-TS grabber: a PAT, then the PMT of program 1
		host.handle("msg 1216 00 00 B0 0D 00 01 C1 00 00 00 01 F0 00 00 00 00 00");
		// receive is called on the service directly so the returned map itself can be inspected.
		Map pmt = host.getService().receive(new MTDensiteCommand(0x1216, bytes(
				"00 02 B0 17 00 01 C1 00 00 E1 00 F0 00 02 E1 00 F0 00 03 E1 01 F0 00 00 00 00 00")));
		// 256 and 257 are the 13-bit values 0x100 and 0x101 carried as E1 00 and E1 01 in the
		// section, with the top three bits masked off.
		assertEquals("[[[1:256, 2:256, 3:257]]]", pmt.get("CHANNEL_MAPS0").toString());
	}

	@Test
	void tr101TextAlarmsOfBothInputsAreInTheAlarmTree() throws Exception {
		CardHost host = new CardHost("MTDensiteService_127", "3.2.0");
		ServiceAlarmGroup tree = (ServiceAlarmGroup) host.getService().getParameter("dServiceAlarmGroup");
		ServiceAlarmGroup tr101 = null;
		// Linear search over the top-level groups; if keys repeated, the last match would win.
		for (ServiceAlarmGroup g : tree.getAlarmGroups())
			if ("dTr101Text".equals(g.getKey()))
				tr101 = g;
		assertTrue(tr101 != null, "no TR 101 text alarm group");
		// One subgroup per card input, and each must hold 17 leaf alarms.
		assertEquals(2, tr101.getAlarmGroups().size());
		for (ServiceAlarmGroup in : tr101.getAlarmGroups())
			assertEquals(17, in.getLeafAlarms().size(), in.getKey());
	}

	@Test
	void panelsOpenAndTheirViewsAndAlarmPanelWorkThroughTheProxy() throws Exception {
		// the panels run on the Swing event thread, as in the client
		Exception[] failure = new Exception[1];
		// invokeAndWait blocks until panelJob ends on the event thread; the lambda cannot throw
		// checked exceptions, so a failure is parked in the one-element array.
		SwingUtilities.invokeAndWait(() -> {
			try {
				panelJob();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		// Rethrows on the test thread so JUnit reports the real cause.
		if (failure[0] != null)
			throw failure[0];
	}

	private void panelJob() throws Exception {
		// Each firmware version paired with the simple class name of the panel the host must build
		// for it.
		String[][] versions = { { "1.0.0", "SCO1421_127" }, { "2.0.0", "SCO1421_127_2" }, { "3.0.0", "SCO1421_127_3" },
				{ "3.1.0", "SCO1421_127_310" }, { "3.2.0", "SCO1421_127_320" } };
		for (String[] v : versions)
			assertEquals(v[1], new CardHost("MTDensiteService_127", v[0]).buildPanel().getClass().getSimpleName());

		CardHost host = new CardHost("MTDensiteService_127", "3.2.0");
		// These messages set the model before the panel exists, so the panel must start from the
		// received values.
		host.handle("msg 1301 01"); // manual output mode
		host.handle("msg 1307 00 01"); // program output on input 1
		host.handle("msg 1201 00 00 01 02 05 00 00");
		// Drains the frame link so later sent() calls see only what the panel causes.
		host.getService().getFrameLink().take();
		Component panel = host.buildPanel();
		assertTrue(host.getService().getProxy() instanceof SCO1421Proxy);

		// the operation-mode view follows its model
		ToggleGroup modes = find(panel, ToggleGroup.class, null);
		// Manual mode (value 1 from 1301) must select the group's component at index 1.
		assertTrue(((AbstractButton) modes.getComponent(1)).isSelected());

		// manual switch: pick input 2, take: the card is told through SCO1421Proxy
		JButton take = find(panel, JButton.class, "Take");
		// The input buttons share Take's parent; component 1 is picked as input 2.
		JToggleButton input2 = (JToggleButton) take.getParent().getComponent(1);
		input2.doClick();
		take.doClick();
		// Take sends the picked input through the proxy as 1308 with 00 02.
		assertTrue(sent(host).contains("1308 13 08 00 02"));

		// alarm panel: the TS presence row shows the card's configuration and edits it
		JTable alarms = find(find(panel, SCO1421AlarmPanel.class, null), JTable.class, null);
		alarms.setRowSelectionInterval(0, 0);
		// A synthetic MOUSE_RELEASED at (1, 1) with one click on the selected row 0 opens that
		// row's configuration beans.
		alarms.dispatchEvent(new MouseEvent(alarms, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
		MTCheckBox enable = find(panel, MTCheckBox.class, "input1-dTsPresenceMode");
		// The check box mirrors mode 1 from the earlier 1201 message.
		assertTrue(enable.isSelected());
		enable.setSelected(false);
		// Unticking sends the same bytes as setting the mode to 0 through the host in the service
		// test.
		assertTrue(sent(host).contains("1202 12 02 00 00 00 02 05 00 00"));
	}

	@Test
	void proxyServesAsRoutingSwitcher() throws Exception {
		CardHost host = new CardHost("MTDensiteService_127", "3.2.0");
		host.handle("msg 1307 00 02"); // program output on card input 2
		// The proxy starts with an empty map; registerProxy fills it.
		SCO1421Proxy proxy = new SCO1421Proxy(host.getService(), new java.util.HashMap());
		host.getService().registerProxy(proxy); // a client's proxy gets the whole map first
		// Card input 2 is reported as source 1.
		assertEquals(1, proxy.getConnectedSource(0, 0));
		assertEquals("Frame1_Slot1_MTDensiteService_127", proxy.getRoutingSwitcherName());

		host.getService().getFrameLink().take();
		// Drained just before, so only this connect's command is checked.
		proxy.connectCrossPoint(new int[] { 1 }, 0, new int[] { 0 });
		assertTrue(sent(host).contains("1308 13 08 00 01"));
		// Destination index 2 must be refused with ParameterException.
		assertThrows(ParameterException.class, () -> proxy.connectCrossPoint(new int[] { 1 }, 2, new int[] { 0 }));
	}

	/** The commands put on the frame link since the last look (the table grabber may add its own requests). */
	static String sent(CardHost host) {
		return host.getService().getFrameLink().take().toString();
	}

	/**
	 * Each space-separated token is read as base 16 and cast to byte, so values above 127 wrap,
	 * e.g. B0 = 176 becomes -80.
	 */
	static byte[] bytes(String hex) {
		String[] s = hex.split(" ");
		byte[] b = new byte[s.length];
		for (int i = 0; i < s.length; i++)
			b[i] = (byte) Integer.parseInt(s[i], 16);
		return b;
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Component c, Class<T> type, String id) {
		// With a non-null id a bound bean matches on its param ID and anything else is cast to
		// AbstractButton for its text, so id is only usable for bean or button types; the search
		// is depth-first, returns the first match, or null.
		if (type.isInstance(c) && (id == null || id.equals(c instanceof MTBoundBean ? ((MTBoundBean) c).getParamID() : ((AbstractButton) c).getText())))
			return (T) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type, id);
				if (t != null)
					return t;
			}
		return null;
	}
}
