/*
 * Opens the REF and SPG reference panels on CardHost's plain service and checks their tab titles,
 * dashboard and load factory item. It then checks the input selection combo in both directions.
 * Further tests check that rear type 1 disables the fourth tab and that dTimecodeSrc is bound only
 * once. Component lookups walk the tree depth-first, by type and parameter ID.
 */
package com.briberia.densite.card.REF17XX.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/** The reference panels on CardHost's plain service: layout, and the input selection both ways. */
class ReferencePanelsTest {
	/**
	 * Tab titles are stored as one string, joined with single spaces in tab order.
	 */
	static final String[][] PANELS = { // panel, input selection key, tabs
			{ "REF1701_28", "dInputSelState", "Input Rear Alarms" }, { "REF1801_77", "avRefOrigin", "Input Mode Output SPG Option Alarms" },
			{ "REF1801_77_110", "avRefOrigin", "Input Mode Output SPG Option Alarms" },
			{ "REF1801_77_112", "avRefOrigin", "Input Mode Output SPG Option Alarms" },
			{ "SPG1801_86", "avRefOrigin", "Input Output Alarms" }, { "SPG1801_86_110", "avRefOrigin", "Input Output Alarms" } };

	@Test
	void everyPanelOpensAndFollowsItsService() throws Exception {
		for (String[] p : PANELS) {
			CardHost host = new CardHost(p[0], null);
			Component panel = host.buildPanel();
			assertEquals(p[0], panel.getClass().getSimpleName());
			assertNotNull(find(panel, MTDashBoard3.class, null), p[0]);
			JTabbedPane tabs = find(panel, JTabbedPane.class, null);
			StringBuilder titles = new StringBuilder();
			for (int i = 0; i < tabs.getTabCount(); i++)
				titles.append(i == 0 ? "" : " ").append(tabs.getTitleAt(i));
			assertEquals(p[2], titles.toString(), p[0]);
			assertNotNull(find(panel, MTBoundBean.class, "dLoadFactory"), p[0]);

			// The choice list and the value 1 go out in one notification, with the list under the
			// key plus _INFO. The combo must then show index 1, External, and picking index 0 must
			// leave the service holding 0.
			MTComboBox input = find(panel, MTComboBox.class, p[1]);
			MTChoiceInfo info = new MTChoiceInfo();
			info.choices = new MTChoice[] { new MTChoice("Internal"), new MTChoice("External") };
			HashMap published = new HashMap();
			published.put(p[1] + "_INFO", new MTParameter(info, 22, true, 2));
			published.put(p[1], new MTParameter(Integer.valueOf(1)));
			host.getService().notifyParameters(published);
			assertEquals(1, input.getSelectedIndex(), p[0]);
			input.setSelectedIndex(0);
			assertEquals(p[1] + " = 0\n", host.handle("get " + p[1]), p[0]);
		}
	}

	@Test
	void rearTypeOfTheFr1RearClosesTheSpgOption() throws Exception {
		CardHost host = new CardHost("REF1801_77_112", null);
		Component panel = host.buildPanel();
		JTabbedPane tabs = find(panel, JTabbedPane.class, null);
		host.handle("set dRearType 1");
		// Index 3 is the fourth tab: rear type 1 disables it and rear type 0 enables it again,
		// both set through the host.
		assertTrue(!tabs.isEnabledAt(3));
		host.handle("set dRearType 0");
		assertTrue(tabs.isEnabledAt(3));
	}

	@Test
	void timecodeGroupIsBuiltOnce() throws Exception {
		// REF1701_28 is left out; every other panel must bind dTimecodeSrc exactly once.
		for (String p : new String[] { "REF1801_77", "REF1801_77_110", "REF1801_77_112", "SPG1801_86", "SPG1801_86_110" })
			assertEquals(1, count(new CardHost(p, null).buildPanel(), "dTimecodeSrc"), p);
	}

	private static int count(Component c, String key) {
		// Counts every bound bean with that ID anywhere in the tree, so a second copy in any
		// nested container raises the count.
		int n = c instanceof MTBoundBean && key.equals(((MTBoundBean) c).getParamID()) ? 1 : 0;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				n += count(child, key);
		return n;
	}

	private static <T> T find(Component c, Class<T> type, String key) {
		// A non-null key requires an MTBoundBean match; the first one found depth-first is
		// returned.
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
