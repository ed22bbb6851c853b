/*
 * Runs VideoAudioProbingClass inside a small card service, where the base class routes 0x1300 and
 * 0x1301 messages to _1300 and _1301. The tests check that a probing memory block becomes channel
 * parameters, that the status request and a 0x1302 write reach the frame link, and that the
 * panel's lock checkbox follows aLockProbingCH1CH2. The checkbox is tested both when the panel
 * follows the proxy after its components are made and when it is built on a card panel that
 * already follows it.
 */
package com.briberia.module.basebandprobing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTCardData;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.basebandprobing.interfaces.VideoAudioProbingClassOwner;
import com.briberia.module.basebandprobing.ui.VideoAudioProbingPanel;

import java.awt.Component;
import java.awt.Container;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VideoAudioProbingTest {

	/** A card service owning the probing of three video formats: 0x1300 probing option, 0x1301 the probing memory block. */
	static class Owner extends MTDensiteCardService2 implements VideoAudioProbingClassOwner {
		VideoAudioProbingClass probing;

		Owner() throws RemoteException {
		}

		@Override
		protected void doExtraInit() {
			probing = new VideoAudioProbingClass(this, new int[] { 0, 1, 2 });
			// Every one of the 40 slots holds an alarm with its own key, probe0 to probe39.
			ServiceAlarm2[] alarms = new ServiceAlarm2[40];
			for (int i = 0; i < alarms.length; i++) {
				alarms[i] = new ServiceAlarm2("probe" + i, "probe" + i, "t");
			}
			probing.setAlarms(alarms);
			// This runs inside doExtraInit, so these parameters are in the table before start
			// registers the proxy and sends it the full map.
			probing.initInfo(parameters);
		}

		/**
		 * The base messageReceived finds this method by the name _ plus the four-digit hex opcode;
		 * returning true lets receive publish the change map.
		 */
		boolean _1300(byte[] m, Map exMap) {
			probing.processProbeOption(m[0], exMap);
			return true;
		}

		boolean _1301(byte[] m, Map exMap) {
			probing.setProbingBytes(m, exMap, false);
			return true;
		}

		@Override
		protected void setParam(Object key, String type, Object val) {
			probing.setParam(key, type, val);
		}

		public void setVideoAudioProbingCommand(GenericParamInterface caller, byte[] data, String paramName) {
		}

		/**
		 * The test expects this request on the frame link once the option and block messages are
		 * in.
		 */
		public void sendGetProbingStatusCommand(GenericParamInterface caller) {
			setCommand(0x1303, new byte[] { 0x13, 0x03 }, "GET_PROBE_STATUS", true);
		}

		public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
		}

		public void setCardCommand(GenericParamInterface s, int opcode, byte[] msg, String key, boolean isGet) {
			setCommand(opcode, msg, key, isGet);
		}

		public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
		}

		public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
			// The base dispatchAlarm skips a null alarm.
			dispatchAlarm(alarm, nativeValue, timecode);
		}

		public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		}
	}

	static class CardPanel extends MTGenericPanel {
		@Override
		protected void initComponents() {
			add(new VideoAudioProbingPanel(this, new int[] { 0, 1, 2 }));
		}
	}

	@Test
	void probingMessagesBecomeParametersAndSettingsBecomeBytes() throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData("t", "t", 1, 0, "1.0.0"));
		card.receive(new MTDensiteCommand(0x1300, new byte[] { 1 }));
		// 312 + 3 * 72 gives a 528-byte block; every byte not set below stays 0.
		byte[] block = new byte[312 + 3 * 72];
		block[0] = 1; // channel 1 overload: enabled, level -3 (little-endian at bytes 2..3), set 5 s, clear 2 s
		block[2] = (byte) 0xFD;
		block[3] = (byte) 0xFF;
		block[4] = 5;
		block[5] = 2;
		block[246] = 1; // channel 3/4 phase, its own record after channel 1/2's at 240: enabled, 150 degrees
		block[248] = (byte) 150;
		Map changed = card.receive(new MTDensiteCommand(0x1301, block));
		assertEquals(1, ((MTParameter) changed.get("aChan1_ovld_E")).getValue());
		assertEquals(9, ((MTParameter) changed.get("aChan1_ovld_V")).getValue());
		assertEquals(4, ((MTParameter) changed.get("aChan1_ovld_D")).getValue());
		assertEquals(1, ((MTParameter) changed.get("aChan3_4_phase_E")).getValue());
		assertEquals(11, ((MTParameter) changed.get("aChan3_4_phase_V")).getValue());
		assertEquals("[1303 13 03]", card.getFrameLink().take().toString());

		card.getProxy().setParameter("aChan1_ovld_E", "SET", 0);
		// Clearing the enable writes a frame in which the level -3 appears as FF FD, the reverse
		// of the block's FD FF, and the 5 and 2 from the block are carried over.
		assertEquals("[1302 13 02 00 00 00 FF FD 05 02]", card.getFrameLink().take().toString());
	}

	@Test
	void panelFollowsTheAudioLocksAndSendsThem() throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData("t", "t", 1, 0, "1.0.0"));
		CardPanel panel = new CardPanel();
		// The components exist before the panel follows the proxy, and nothing has set
		// aLockProbingCH1CH2 yet, so the lock starts cleared.
		panel.createComponents();
		panel.init(card.getProxy());
		// This takes the first CheckBox2 in depth-first order to be the CH1/CH2 lock.
		CheckBox2 lock = find(panel, CheckBox2.class);
		assertFalse(lock.getCheckBox().isSelected());

		lock.getCheckBox().doClick();
		assertEquals(1, ((MTParameter) card.getParameter("aLockProbingCH1CH2")).getValue());
		assertTrue(lock.getCheckBox().isSelected());
	}

	@Test
	void panelBuiltOnAProxyShowsTheCardsAudioLocks() throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData("t", "t", 1, 0, "1.0.0"));
		card.getProxy().setParameter("aLockProbingCH1CH2", "SET", 1);
		// as the IRD panel does: the probing panel is built once the card panel follows the proxy
		MTGenericPanel cardPanel = new MTGenericPanel();
		cardPanel.init(card.getProxy());
		// This panel is built after the card panel follows the proxy, so the box must already show
		// the lock set above.
		VideoAudioProbingPanel probing = new VideoAudioProbingPanel(cardPanel, new int[] { 0, 1, 2 });

		assertTrue(find(probing, CheckBox2.class).getCheckBox().isSelected());
	}

	/**
	 * Searches depth-first, parent before children, and returns the first component of the type or
	 * null when none matches. A matching container is returned without searching inside it.
	 */
	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
