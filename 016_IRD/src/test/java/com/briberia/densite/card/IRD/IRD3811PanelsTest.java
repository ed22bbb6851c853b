/*
 * Drives each IRD-3811 panel class through CardHost on IRD3811Proxy and checks both what the panel
 * shows and what reaches the service. One test loops over every version. The others pick one
 * version and firmware to check proxy relays, card model selection, IP entry, AFD images and the
 * IGMP list editor. Values reach the panel through notify. Results are read from service
 * parameters, or from private panel fields through field and imageOf.
 */
package com.briberia.densite.card.IRD;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.densite.card.IRD.proxy.IRD3811Proxy;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

/** IRD-3811 (card 90) has panels only: each version runs through CardHost on IRD3811Proxy. */
class IRD3811PanelsTest {
	/**
	 * Each name serves as both the CardHost name and the simple class name expected of the built
	 * panel.
	 */
	static final String[] VERSIONS = { "IRD3811_90", "IRD3811_90_2", "IRD3811_90_3", "IRD3811_90_3_1", "IRD3811_90_3_2",
			"IRD3811_90_3_2_3", "IRD3811_90_3_2_9", "IRD3811_90_3_3", "IRD3811_90_4", "IRD3811_90_900", "IRD3811_90_910",
			"IRD3811_90_920", "IRD3811_90_930", "IRD3811_90_940", "IRD3811_90_950" };

	@Test
	void everyVersionOpensFollowsTheCardAndSendsThroughItsProxy() throws Exception {
		for (String version : VERSIONS) {
			CardHost host = new CardHost(version, "3.2.0");
			Component panel = host.buildPanel();
			assertEquals(version, panel.getClass().getSimpleName());
			// The cast requires every version to be a MultiMenuCollapsablePanel; any other type
			// fails with a ClassCastException.
			assertTrue(((MultiMenuCollapsablePanel) panel).getComponentCount() > 0, version);

			// the frame sync option shows as activated only once the card reports it
			assertTrue(find(panel, JLabel.class, "Frame Sync is not Activated") != null, version);
			host.getService().notifyParameters(Collections.singletonMap("dFrameSyncStatus", new MTParameter(1)));
			assertNotNull(find(panel, JLabel.class, "Frame Sync is Activated"), version);

			// a check box of the panel sends its change through IRD3811Proxy to the service
			MTCheckBox box = find(panel, MTCheckBox.class, null);
			// The box is toggled from whatever state it starts in, so the check holds either way:
			// the service must then hold 1 for a checked box and 0 for a cleared one.
			box.setSelected(!box.isSelected());
			Object sent = host.getService().getParameter(box.getParamID());
			assertEquals(box.isSelected() ? 1 : 0, ((MTParameter) sent).getIntValue(), version);
		}
	}

	@Test
	void proxyRelaysChangesBothWays() throws Exception {
		CardHost host = new CardHost("IRD3811_90_3", "3.0.0");
		IRD3811Proxy proxy = (IRD3811Proxy) host.getProxy();
		assertTrue(Arrays.asList(proxy.getCodebaseClasses()).contains(IRD3801_0089Interface.class));

		// A value set on the proxy must read back from the proxy. A value set on the host (set
		// vFrzType 1) must also reach the proxy, so both directions are covered.
		proxy.setParameter("vFrzType", "SET", 2);
		assertEquals(2, ((MTParameter) proxy.getParameter("vFrzType")).getIntValue());
		assertEquals("changed vFrzType = 1\n", host.handle("set vFrzType 1"));
		assertEquals(1, ((MTParameter) proxy.getParameter("vFrzType")).getIntValue());
	}

	@Test
	void cardModelTextOpensThe330PanelWithBasebandProbing() throws Exception {
		CardHost host = new CardHost("IRD3811_90_3", "3.3.0");
		// The model arrives as text. With firmware 3.3.0 the built panel must then hold a Baseband
		// Probing toggle, and the failure message names the class that was built.
		assertEquals("changed dIrdCardModel = IRD-3811\n", host.handle("set dIrdCardModel IRD-3811"));
		Component panel = host.buildPanel();
		assertNotNull(find(panel, JToggleButton.class, "Baseband Probing"), panel.getClass().getSimpleName());
	}

	@Test
	void anIpAddressWithAnOctetAbove255IsNotSent() throws Exception {
		CardHost host = new CardHost("IRD3811_90", "3.2.0");
		// The field is found through its IP Address label: the label's parent is the TextField2
		// that holds the text field.
		JTextField ip = ((TextField2) find(host.buildPanel(), JLabel.class, "IP Address").getParent()).getTextField();
		ip.setText("10.0.0.30");
		ip.postActionEvent();
		// 300 does not fit an octet, so after this second action event the service must still hold
		// 10.0.0.30. All four expected values are below 128, so the signed byte literals match.
		ip.setText("10.0.0.300");
		ip.postActionEvent();
		assertArrayEquals(new byte[] { 10, 0, 0, 30 }, (byte[]) ((MTParameter) host.getService().getParameter("dIPAddress")).getValue());
	}

	@Test
	void a16x9OutputWithAfd4Or2Or3ShowsItsNameAndImage() throws Exception {
		CardHost host = new CardHost("IRD3811_90_2", "3.2.0");
		Component panel = host.buildPanel();
		notify(host, "vAspectRatioIn", 1);
		// bit 0x10 marks a 16:9 output: AFD 4, 2 and 3 are its last three panel indexes
		int[] status = { 0x14, 0x12, 0x13 };
		String[] names = { "16:9_4", "16:9_8", "16:9_11" };
		int[] images = { 14, 14, 16 };
		// Each status is paired by index with a label text and an image, for example 0x14 with
		// 16:9_4 and 14. Both are read from private panel fields.
		for (int i = 0; i < status.length; i++) {
			notify(host, "vAfdStatusOut", status[i]);
			assertEquals(names[i], ((JLabel) field(panel, "lblAFdInserted")).getText());
			assertEquals(images[i], imageOf(panel, "outMonitor_HD"), names[i]);
		}
	}

	@Test
	void theInputMonitorShowsTheImageOfTheInputAfdCode() throws Exception {
		// 16:9 input with AFD 4, 2, 3 and 11: IRD3811_90_2 takes its table's image, the 3.2 panels the code plus 0x10
		String[] versions = { "IRD3811_90_2", "IRD3811_90_3_2" };
		int[] codes = { 4, 2, 3, 11 };
		int[][] images = { { 14, 14, 16, 16 }, { 0x14, 0x12, 0x13, 0x1B } };
		for (int v = 0; v < versions.length; v++) {
			CardHost host = new CardHost(versions[v], "3.2.0");
			Component panel = host.buildPanel();
			notify(host, "vAspectRatioIn", 1);
			for (int i = 0; i < codes.length; i++) {
				// Worked case for AFD 11: the 3.2 panel expects 0x1B, that is 27, while
				// IRD3811_90_2 expects 16 from its table.
				notify(host, "vAfdStatusIn", codes[i]);
				assertEquals(images[v][i], imageOf(panel, "inMonitor_HD"), versions[v] + " AFD " + codes[i]);
			}
			// a 4:3 SD input with AFD 8
			notify(host, "avStatusIn", 0);
			notify(host, "vAspectRatioIn", 2);
			notify(host, "vAfdStatusIn", 8);
			// For this 4:3 input, IRD3811_90_2 must show 6, while the 3.2 panel must show 8.
			assertEquals(v == 0 ? 6 : 8, imageOf(panel, "inMonitor_HD"), versions[v] + " 4:3 AFD 8");
		}
	}

	// the IGMP list as the card reports it: 10.0.0.5 to 10.0.0.7 and 10.0.1.9
	static final byte[][] IGMP_LIST = { { 10, 0, 0, 5 }, { 10, 0, 0, 6 }, { 10, 0, 0, 7 }, { 10, 0, 1, 9 } };

	/**
	 * Builds the panel first, then publishes the list as the pair of rows and row count (4). It
	 * returns the private pnlIGMP container, so each test below starts from a loaded list.
	 */
	static Container igmpPanel(CardHost host) throws Exception {
		Component panel = host.buildPanel();
		notify(host, "dIGMPAccessList", new Object[] { IGMP_LIST, IGMP_LIST.length });
		return (Container) field(panel, "pnlIGMP");
	}

	static String sentIgmpList(CardHost host) {
		Object list = ((MTParameter) host.getService().getParameter("dIGMPAccessList")).getValue();
		// The parameter holds either a plain byte[][] or the notified pair; in the pair, the list
		// is the first element.
		if (!(list instanceof byte[][])) // the card's answer: the list and its length
			list = ((Object[]) list)[0];
		StringBuilder sb = new StringBuilder();
		for (byte[] a : (byte[][]) list)
			sb.append(sb.length() == 0 ? "" : " ").append((a[2] & 0xFF) + "." + (a[3] & 0xFF));
		return sb.toString();
	}

	@Test
	void savingRightAfterAddSendsTheListWithoutTheEmptyRow() throws Exception {
		CardHost host = new CardHost("IRD3811_90_3_2", "3.2.0");
		Container igmp = igmpPanel(host);
		find(igmp, JButton.class, "Add").doClick();
		find(igmp, JButton.class, "Save").doClick();
		assertEquals("0.5 0.6 0.7 1.9", sentIgmpList(host));
	}

	@Test
	void anotherRowsEndCanBeEditedWhileTheAddedRowIsEmpty() throws Exception {
		CardHost host = new CardHost("IRD3811_90_3_2", "3.2.0");
		Container igmp = igmpPanel(host);
		find(igmp, JButton.class, "Add").doClick();
		find(igmp, JTable.class, null).setValueAt("10.0.0.8", 0, 1);
		find(igmp, JButton.class, "Save").doClick();
		assertEquals("0.5 0.6 0.7 0.8 1.9", sentIgmpList(host));
	}

	@Test
	void aListReloadedWhileARowIsSelectedLeavesNoSelectionPastTheEnd() throws Exception {
		CardHost host = new CardHost("IRD3811_90_3_2", "3.2.0");
		Container igmp = igmpPanel(host);
		JTable table = find(igmp, JTable.class, null);
		table.setRowSelectionInterval(1, 1);
		notify(host, "dIGMPAccessList", new Object[] { IGMP_LIST, IGMP_LIST.length });
		// Reloading the same four rows must leave no selection at or past the row count. The
		// Remove click that follows must then run without throwing.
		assertTrue(table.getSelectedRow() < table.getRowCount(), "selected row " + table.getSelectedRow());
		find(igmp, JButton.class, "Remove").doClick();
	}

	@Test
	void aChangeMadeOnceTheCardHasAnsweredTheLastSaveIsSent() throws Exception {
		CardHost host = new CardHost("IRD3811_90_3_2", "3.2.0");
		Container igmp = igmpPanel(host);
		JTable table = find(igmp, JTable.class, null);
		table.setValueAt("10.0.0.8", 0, 1);
		byte[][] answer = { { 10, 0, 0, 5 }, { 10, 0, 0, 6 }, { 10, 0, 0, 7 }, { 10, 0, 0, 8 }, { 10, 0, 1, 9 } };
		notify(host, "dIGMPAccessList", new Object[] { answer, answer.length });
		table.setValueAt("10.0.1.10", 1, 1);
		assertEquals("0.5 0.6 0.7 0.8 1.9 1.10", sentIgmpList(host));
	}

	static void notify(CardHost host, String key, Object value) {
		host.getService().notifyParameters(Collections.singletonMap(key, new MTParameter(value)));
	}

	static Object field(Component panel, String name) throws Exception {
		Class<?> c = panel.getClass();
		// Climbs the class chain until some class declares the name, so fields of panel
		// superclasses are found. A name declared nowhere runs past Object to null and ends in a
		// NullPointerException.
		while (!Arrays.stream(c.getDeclaredFields()).anyMatch(f -> f.getName().equals(name)))
			c = c.getSuperclass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(panel);
	}

	static int imageOf(Component panel, String monitor) throws Exception {
		// Reads the private int inputType of the monitor held in the named panel field. That field
		// must hold an InputMonitor_AR, or getInt throws.
		Field f = InputMonitor_AR.class.getDeclaredField("inputType");
		f.setAccessible(true);
		return f.getInt(field(panel, monitor));
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Component c, Class<T> type, String text) {
		// A non-null text is compared with a JLabel's text, or else with a button's text, so it
		// only suits labels and AbstractButton types. Other types are searched with null, which
		// returns the first instance found depth-first.
		if (type.isInstance(c) && (text == null || text.equals(c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText())))
			return (T) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type, text);
				if (t != null)
					return t;
			}
		return null;
	}
}
