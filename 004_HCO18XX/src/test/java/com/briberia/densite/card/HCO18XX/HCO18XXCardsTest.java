/*
 * Drives the HCO1822, HCO1821 and HCO1831 card services and their Swing panels through CardHost.
 * Card messages go in as "msg" lines, parameter writes as "set" and reads as "get", and the tests
 * check the text the host returns: sent frames, "changed" lines, "nothing sent". Panels are
 * searched depth-first by component type, parameter id or tab titles, and the first match found is
 * used. Each test builds its own host, so no state carries over between tests.
 */
package com.briberia.densite.card.HCO18XX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.HCO18XX.proxy.HCO1821Proxy;
import com.briberia.densite.card.HCO18XX.proxy.HCO1822Proxy;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.service.ParameterException;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/** The HCO changeover cards through CardHost: HCO1822 service and panel, HCO1821/1831 panels, routing switcher proxy. */
class HCO18XXCardsTest {

	@Test
	void hco1822ServiceAndPanel() throws Exception {
		CardHost host = new CardHost("MTDensiteService_138", "1.1.0");
		// The expected start output is one contiguous substring, so these three frames must be
		// sent in this order with nothing between them.
		assertTrue(host.getStartOutput().contains("sent 1310 13 10 00\nsent 1330 13 30 00\nsent 1310 13 10 01\n"));
		host.handle("msg 0009 00");
		// The reply holds one "changed" line per updated parameter, and the whole reply is the
		// failure message.
		String out = host.handle("msg 1311 01 00 03 03");
		assertTrue(out.contains("changed vPresIn2 = 3\n") && out.contains("changed input2:vFormatTypeIn = 3\n"), out);
		// input 2 carrying no carrier (status bits 4-6 set)
		assertTrue(host.handle("msg 1311 01 70 03 03").contains("changed vPresIn2 = 14\n"));
		assertEquals("sent 1304 13 04 01\n", host.handle("set vSwitchMode 1"));
		// A write can also send no frame, and the host then answers "nothing sent".
		assertEquals("nothing sent\n", host.handle("set vManualSwitchRCP 2"));

		Component panel = host.buildPanel();
		assertEquals("HCO1822_138", panel.getClass().getSimpleName());
		assertTrue(((MultiMenuCollapsablePanel) panel).getProxy() instanceof HCO1822Proxy);
		// the preview output choice, made once the data is in, has its choices at once
		assertTrue(find(panel, MTBChoice.class, "vPreviewOutput").getButton(2) != null);
		MTBChoice mode = find(panel, MTBChoice.class, "vSwitchMode");
		// This message arrives after the panel exists, so it must reach the already-built choice
		// and the proxy's cross-point state.
		host.handle("msg 1314 01 02 01 ff");
		assertTrue(mode.getButton(1).isSelected());
		assertEquals(1, ((HCO1822Proxy) ((MultiMenuCollapsablePanel) panel).getProxy()).getConnectedSource(1, 0));
		// A click in the panel must reach the card: the selection moves off button 1, and the
		// first frame taken from the frame link is the new setting.
		mode.getButton(0).doClick();
		assertFalse(mode.getButton(1).isSelected());
		assertEquals("1304 13 04 00", host.getService().getFrameLink().take().get(0).toString());
	}

	@Test
	void hco1822InputSwitchesKeepPanelRowsAndTabs() throws Exception {
		CardHost host = new CardHost("MTDensiteService_138", "1.1.0");
		Component panel = host.buildPanel();
		// The table row counts and tab counts are recorded before the input switches and compared
		// after them, so no switch may add or drop rows or tabs.
		String shape = shape(panel);
		for (String in : new String[] { "01", "00", "01" })
			assertTrue(host.handle("msg 1314 " + in + " 02 00 ff").contains("changed vOutput1 = " + (in.equals("01") ? 1 : 0)));
		assertEquals(shape, shape(panel));
		assertEquals(1, ((HCO1822Proxy) ((MultiMenuCollapsablePanel) panel).getProxy()).getConnectedSource(1, 0));
	}

	@Test
	void hco1821And1831PanelsAndRoutingSwitcher() throws Exception {
		for (String name : new String[] { "HCO1821_66", "HCO1831_67", "HCO1831_110" }) {
			CardHost host = new CardHost(name, "1.1.0");
			Component panel = host.buildPanel();
			assertEquals(name, panel.getClass().getSimpleName());
			MTCheckBox meter = find(panel, MTCheckBox.class, "aMeter_E_1");
			meter.getCheckBox().doClick();
			// Clicking the meter check box must write 1 to aMeter_E_1 for each of the three panel
			// classes.
			assertEquals("aMeter_E_1 = 1", host.handle("get aMeter_E_1").trim(), name);
		}
		// A host built with a null version and a hand-made proxy checks the routing calls without
		// a panel. The second connectCrossPoint argument 1 is accepted and written to
		// vManualSwitchRCP, while 2 throws ParameterException.
		CardHost host = new CardHost("HCO1821_66", null);
		HCO1821Proxy proxy = new HCO1821Proxy(host.getService(), null);
		host.getService().registerProxy(proxy);
		assertEquals(2, proxy.getMatrixLayout()[0][0]);
		proxy.connectCrossPoint(new int[] { 1 }, 1, new int[] { 0 });
		assertEquals("vManualSwitchRCP = 1", host.handle("get vManualSwitchRCP").trim());
		assertThrows(ParameterException.class, () -> proxy.connectCrossPoint(new int[] { 1 }, 2, new int[] { 0 }));
	}

	@Test
	void videoAlarmRowStaysSelectedAcrossAlarmTabs() throws Exception {
		for (String name : new String[] { "HCO1821_66", "HCO1831_67", "HCO1831_110" }) {
			Component panel = new CardHost(name, "1.1.0").buildPanel();
			JTabbedPane alarms = alarmTabs(panel);
			JTable video = find(alarms.getComponentAt(0), JTable.class, null);
			video.setRowSelectionInterval(2, 2);
			// A single click at (0, 0) is dispatched straight to the table, since no window shows
			// it.
			video.dispatchEvent(new MouseEvent(video, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			alarms.setSelectedIndex(1);
			alarms.setSelectedIndex(0);
			assertEquals(2, video.getSelectedRow(), name);
		}
	}

	/** The tabbed pane whose first two tabs are the video and audio alarms. */
	static JTabbedPane alarmTabs(Component c) {
		// The tab count is checked before getTitleAt(1), which would otherwise throw on a pane
		// with one tab.
		if (c instanceof JTabbedPane && ((JTabbedPane) c).getTabCount() > 1 && "Video".equals(((JTabbedPane) c).getTitleAt(0))
				&& "Audio".equals(((JTabbedPane) c).getTitleAt(1)))
			return (JTabbedPane) c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				JTabbedPane t = alarmTabs(k);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The row counts of the panel's tables and the tab counts of its tabbed panes. */
	static String shape(Component c) {
		// Counts are added in pre-order with a trailing space. A pane of 3 tabs holding a 5-row
		// table gives "3 5 ", so comparisons catch changes in both count and order.
		String s = c instanceof JTable ? ((JTable) c).getRowCount() + " " : c instanceof JTabbedPane ? ((JTabbedPane) c).getTabCount() + " " : "";
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				s += shape(k);
		return s;
	}

	/**
	 * Returns the first component, checked before its children, that is of the given type and,
	 * when key is non-null, an MTBoundBean with that parameter id. A null key matches any
	 * component of the type, and null is returned when nothing matches.
	 */
	static <T extends Component> T find(Component c, Class<T> type, String key) {
		if (type.isInstance(c) && (key == null || c instanceof MTBoundBean && key.equals(((MTBoundBean) c).getParamID())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = find(k, type, key);
				if (t != null)
					return t;
			}
		return null;
	}
}
