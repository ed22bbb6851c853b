/*
 * Builds each UDC-3901 panel version headless on a CardHost and checks that beans follow host
 * settings and that user edits reach the service. Separate tests cover the number field validation
 * on the SCTE-104 panel, the Auto Align buttons, the V-chip panel's combos, check boxes and
 * condensed mode, and live updates after a failed all-data load. Helpers count or find components
 * by predicate, find a label among a container's direct children, and type into a text field as
 * the user would.
 */
package com.briberia.densite.card.UDC3901.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.panel.MTGenericPanelInterface;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** The UDC-3901 panels built headless on the host's proxy: beans follow the service and send changes. */
class UDC3901PanelsTest {

	@Test
	void everyPanelVersionBuildsItsTabsAndABeanTalksToTheService() throws Exception {
		// Every panel class name the host can build, each checked the same way.
		for (String v : new String[] { "UDC3901_180", "UDC3901_180_New", "UDC3901_180_2", "UDC3901_180_3", "UDC3901_180_4",
				"UDC3901_180_953", "UDC3901_180_954", "UDC3901_180_956", "UDC3901_180_957", "UDC3901_180_965", "UDC3901_180_968" }) {
			CardHost host = new CardHost(v, "1.0.0");
			Component panel = host.buildPanel();
			// At least eight access buttons, one per menu section.
			assertTrue(count(panel, c -> c instanceof MultiMenuCollapsablePanel.AccessButton) >= 8, v);
			// Whatever check box comes first with a param ID, so the test runs on every version
			// regardless of its keys.
			MTCheckBox swap = find(panel, c -> c instanceof MTCheckBox && ((MTCheckBox) c).getParamID() != null);
			String key = swap.getParamID();
			host.handle("set " + key + " 1");
			// A host-side set must reach the bean.
			assertTrue(swap.isSelected(), v + " " + key);
			swap.setSelected(false);
			// Unticking must write 0 back to the service.
			assertEquals(key + " = 0\n", host.handle("get " + key), v);
		}
	}

	@Test
	void scte104FieldsSendOnlyNumbersInRange() throws Exception {
		CardHost host = new CardHost("UDC3901_180_954", "1.0.0");
		Component panel = host.buildPanel();
		// The field is found by the label inside it, since TextField2 is matched by its text, not
		// a param ID.
		TextField2 progId = find(panel, c -> c instanceof TextField2 && hasLabel((TextField2) c, SCTE104Panel.UNIQUE_PGM_ID_NAME));
		type(progId, "1234");
		assertEquals("dSCTE104ProgIdGPI1 = 1234\n", host.handle("get dSCTE104ProgIdGPI1"));
		// 65536 exceeds the 16-bit maximum 65535, and 12a is not a number; both must be dropped,
		// leaving 1234.
		type(progId, "65536");
		type(progId, "12a");
		assertEquals("dSCTE104ProgIdGPI1 = 1234\n", host.handle("get dSCTE104ProgIdGPI1"));
		TextField2 eventId = find(panel, c -> c instanceof TextField2 && hasLabel((TextField2) c, SCTE104Panel.SPLICE_EVENT_ID_NAME));
		type(eventId, "0x1F");
		// Hex input is accepted and stored as typed.
		assertEquals("dSCTE104EventIdGPI1 = 0x1F\n", host.handle("get dSCTE104EventIdGPI1"));
	}

	@Test
	void audioStatusHasOneAutoAlignButtonPerPair() throws Exception {
		Component panel = new CardHost("UDC3901_180_New", "1.0.0").buildPanel();
		assertEquals(8, count(panel, c -> c instanceof JButton && "Auto Align".equals(((JButton) c).getText())));
	}

	@Test
	void vChipCombosFollowTheServiceAndSend() throws Exception {
		CardHost host = new CardHost("UDC3901_180_New", "1.0.0");
		Component panel = host.buildPanel();
		// A separate VChipPanel on the built card panel, with service version 300.
		VChipPanel vchip = new VChipPanel((MTGenericPanelInterface) panel, 300);
		MTComboBox rating = find(vchip, c -> c instanceof MTComboBox && "VChipRatingSystem".equals(((MTComboBox) c).getParamID()));
		host.handle("set VChipRatingSystem 2");
		assertEquals(2, rating.getIntValue());
		MTCheckBox flag = find(vchip, c -> c instanceof MTCheckBox && "VChipAdvisoryFlag0".equals(((MTCheckBox) c).getParamID()));
		flag.setSelected(true);
		assertEquals("VChipAdvisoryFlag0 = 1\n", host.handle("get VChipAdvisoryFlag0"));
	}

	@Test
	void vChipCondensedSwitchKeepsOneBoundSetOfBeans() throws Exception {
		MTGenericPanelInterface panel = (MTGenericPanelInterface) new CardHost("UDC3901_180_New", "1.0.0").buildPanel();
		int before = panel.getComponentsList().size();
		VChipPanel vchip = new VChipPanel(panel, 300);
		// The number of beans the VChipPanel registered with the card panel.
		int bound = panel.getComponentsList().size() - before;
		vchip.isCondensed(true);
		assertEquals(1, count(vchip, c -> c instanceof MTComboBox && "VChipRatingSystem".equals(((MTComboBox) c).getParamID())));
		// Switching to condensed must neither duplicate the rating combo nor register more beans.
		assertEquals(before + bound, panel.getComponentsList().size());
	}

	@Test
	void liveUpdatesFollowAnAllDataLoadThatFailed() throws Exception {
		// the output format has no value yet, so the monitors' set-up throws during the all-data load
		CardHost host = new CardHost("UDC3901_180", "1.0.0");
		Component panel = host.buildPanel();
		JLabel delay = find(panel, c -> c instanceof JLabel && "Timing:".equals(((JLabel) c).getText()));
		host.handle("set avRefPres 1");
		// The label starts as Timing:; a live update must still rewrite it after the failed load.
		assertTrue(delay.getText().startsWith(" Total Delay"), delay.getText());
	}

	static int count(Component c, Predicate<Component> p) {
		// The root counts too, then every descendant.
		int n = p.test(c) ? 1 : 0;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				n += count(child, p);
		return n;
	}

	static boolean hasLabel(Container c, String text) {
		// Only direct children are checked.
		for (Component child : c.getComponents())
			if (child instanceof JLabel && text.equals(((JLabel) child).getText()))
				return true;
		return false;
	}

	static void type(TextField2 f, String text) {
		f.getTextField().setText(text);
		// postActionEvent fires the field's action listeners as if Enter were pressed, which is
		// what makes the field send.
		f.getTextField().postActionEvent();
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Component c, Predicate<Component> p) {
		if (p.test(c))
			return (T) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, p);
				if (t != null)
					return t;
			}
		return null;
	}
}
