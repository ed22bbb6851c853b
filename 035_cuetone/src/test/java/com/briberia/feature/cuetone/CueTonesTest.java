/*
 * Drives CueTonesFeature through a minimal card service (Owner) and a one-panel UI (CardPanel).
 * Settings are saved under a temporary folder set before any card starts, so a second start with
 * the same token reloads them. cueEvent builds 0x1401 payloads that the service passes to the
 * feature. The tests check the start-up time frame, the presence LED changing from gray to green,
 * that events for unknown programs are ignored, that a setting persists, and that a table edit in
 * the panel reaches the program state.
 */
package com.briberia.feature.cuetone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTCardData;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.feature.api.ServiceFeaturesContainer;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.cuetone.common.CueTonesFeature;
import com.briberia.feature.cuetone.common.CueTonesFeature.CueTonesProgramInfo;
import com.briberia.feature.cuetone.ui.CueTonesPanel;
import com.briberia.icontrol.beans.LEDColour;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTParameter;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CueTonesTest {
	@TempDir
	static File settings;

	@BeforeAll
	static void settingsFolder() {
		// Must run before any card starts, so saved settings land in the temporary folder.
		System.setProperty(LatchUtilities.DIR_PROPERTY, settings.getPath());
	}

	/** A card service owning the cue tones feature: cue events come as 0x1401, the system time goes as 0x1410. */
	static class Owner extends MTDensiteCardService2 implements ServiceFeaturesContainer {
		CueTonesFeature cues;

		Owner() throws RemoteException {
		}

		@Override
		protected void doExtraInit() {
			// Created in doExtraInit, where data.token is available to the feature.
			cues = new CueTonesFeature(1, this, "vendor", data.token);
		}

		/**
		 * Hands the payload to the feature and reports no parameter change.
		 */
		boolean _1401(byte[] m, Map exMap) {
			cues.processCueEvent(m);
			return false;
		}

		@Override
		protected void setParam(Object key, String type, Object val) {
			// Every client setting goes to the feature; the base service never sees it.
			cues.setParameter(key, type, val);
		}

		public Map<?, byte[]> getOpcodes() {
			// Only the system time opcode is provided: 0x14 0x10.
			Map<CueTonesFeature.NeededOpcodes, byte[]> m = new EnumMap<>(CueTonesFeature.NeededOpcodes.class);
			m.put(CueTonesFeature.NeededOpcodes.SET_SYSTEM_TIME, new byte[] { 0x14, 0x10 });
			return m;
		}

		public void sendMessageToCard(String key, boolean get, byte[] msg) {
			// The opcode is rebuilt big-endian from the first two bytes, masked unsigned. For
			// example, {0x14, 0x10} gives 0x1410.
			setCommand(((msg[0] & 0xFF) << 8) | (msg[1] & 0xFF), msg, key, get);
		}

		public void sendToClients(String key, MTParameter param) {
			notifyParameters(java.util.Collections.singletonMap(key, param));
		}
	}

	static class CardPanel extends MTGenericPanel implements PanelFeaturesContainer {
		@Override
		protected void initComponents() {
			add((Component) new CueTonesPanel(1, this).getPanel());
		}

		public boolean sendMessageToService(String key, String type, Object value) {
			try {
				// A RemoteException from the proxy is reported as false rather than thrown.
				getProxy().setParameter(key, type, value);
				return true;
			} catch (RemoteException e) {
				return false;
			}
		}
	}

	private static Owner startCard(String token) throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData(token, "t", 1, 0, "1.0.0"));
		// One program, ID 1, named "News"; the panel test expects "1:News" in the first cell.
		card.cues.buildProgramsTable(Arrays.asList("1:100"), Arrays.asList("1:News"));
		return card;
	}

	private static MTDensiteCommand cueEvent(int program, int id) {
		// Only the bytes the feature reads are set; every other byte stays zero.
		byte[] m = new byte[60];
		m[0] = (byte) program;
		m[8] = (byte) id;
		m[12] = (byte) 0xE9; // 2025
		m[13] = 0x07;
		m[21] = 1;
		return new MTDensiteCommand(0x1401, m);
	}

	private static CueTonesProgramInfo program(Owner card) {
		return (CueTonesProgramInfo) ((MTParameter) card.getParameter("dCueTonesProgramData")).getValue();
	}

	@Test
	void cueMessagesBecomeProgramStatesAndSettingsAreTaken() throws Exception {
		Owner card = startCard("cues1");
		// The first frame after start is the system time set.
		assertEquals(0x1410, card.getFrameLink().take().get(0).opcode);
		// Before any change, the presence delay starts at 59.
		assertEquals(59, ((MTParameter) card.getParameter("dCueTonesPresenceDelay")).getValue());

		card.getProxy().setParameter("dCueTonesProgramEnable1", "SET", true);
		// The program is enabled but has seen no cue yet, so its LED is gray.
		assertEquals(LEDColour.GRAY, program(card).getPresenceAlarm());
		card.receive(cueEvent(1, 7));
		assertEquals(LEDColour.GREEN, program(card).getPresenceAlarm());
		card.receive(cueEvent(2, 8)); // no such program: nothing changes
		assertEquals(1, program(card).getID());

		card.getProxy().setParameter("dCueTonesPresenceDelay", "SET", 9);
		assertEquals(9, ((MTParameter) card.getParameter("dCueTonesPresenceDelay")).getValue());

		// The same token reloads what the first card saved, including the delay of 9 and the
		// enabled program.
		Owner again = startCard("cues1"); // the settings are kept for the card
		assertEquals(9, ((MTParameter) again.getParameter("dCueTonesPresenceDelay")).getValue());
		assertEquals(true, ((CueTonesProgramInfo[]) ((MTParameter) again.getParameter("dCueTonesProgramTable")).getValue())[0].isEnabled());
	}

	@Test
	void panelFollowsTheProgramsAndSendsAChange() throws Exception {
		Owner card = startCard("cues2");
		card.getProxy().setParameter("dCueTonesProgramEnable1", "SET", true);
		CardPanel panel = new CardPanel();
		panel.createComponents();
		panel.init(card.getProxy());
		// The first JTable found is the cue tones program table.
		JTable table = find(panel, JTable.class);
		assertEquals("1:News", table.getValueAt(0, 0));

		card.receive(cueEvent(1, 7));
		assertEquals(LEDColour.GREEN, table.getValueAt(0, 2));
		// Editing column 3 goes through the panel's proxy to the service and disables program 1.
		table.setValueAt(false, 0, 3);
		assertEquals(false, table.getValueAt(0, 3));
		assertEquals(false, program(card).isEnabled());
	}

	/**
	 * Unlike the eth3Ref helper, c itself is never tested; each child is checked before its own
	 * subtree is searched.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			T t = k instanceof Container ? find((Container) k, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}
}
