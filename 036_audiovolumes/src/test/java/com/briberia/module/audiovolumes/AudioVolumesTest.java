/*
 * Builds a small card service around AudioVolumes and checks both directions. A 0x0A01 card
 * message becomes the aAudioLeft parameter, seen both in the change map receive returns and
 * through the proxy. Client settings become 0x0A00 frames on the frame link. The owner forwards
 * decoding and client changes to AudioVolumes and gives it setParameterOneByte to send with.
 */
package com.briberia.module.audiovolumes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTCardData;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.module.api.GenericParamInterface;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AudioVolumesTest {

	/** A card service owning AudioVolumes: one-byte parameters come as 0x0A01 [id hi, id lo, value], go as 0x0A00. */
	static class Owner extends MTDensiteCardService2 implements AudioVolumes.AudioVolumesOwner {
		AudioVolumes volumes;

		Owner() throws RemoteException {
		}

		@Override
		protected void doExtraInit() {
			volumes = new AudioVolumes(this);
			// This runs inside doExtraInit, which start calls before registering the proxy, so
			// whatever AudioVolumes puts in this table is already in the proxy's first full map.
			volumes.initParamInfo(parameters);
		}

		@Override
		protected boolean messageReceived(MTDensiteCommand m, Map exMap) {
			// The parameter id is the first two bytes, big-endian: {0, 0xAC, 10} gives 0x00AC =
			// 172. Any other opcode short-circuits to false, so parseParam never sees it and
			// receive publishes nothing.
			return m.opcode == 0x0A01 && volumes.parseParam(m.message, ((m.message[0] & 0xFF) << 8) | (m.message[1] & 0xFF), exMap);
		}

		@Override
		protected void setParam(Object key, String type, Object val) {
			volumes.setParam(key, type, val);
		}

		public void setParameterOneByte(String name, int id, int value) {
			// The frame repeats the opcode in its first two bytes, then id high, id low and value;
			// the test expects 0A 00 00 AC 10 once aAudioLeft is set to -16.
			setCommand(0x0A00, new byte[] { 0x0A, 0x00, (byte) (id >> 8), (byte) id, (byte) value }, name, false);
		}

		public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
			changeParameterInfo(exMap, key, isActive, name);
		}

		public void setCardCommand(GenericParamInterface s, int opcode, byte[] msg, String key, boolean isGet) {
			setCommand(opcode, msg, key, isGet);
		}

		public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
		}

		public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		}

		public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		}
	}

	@Test
	void volumeMessagesBecomeParametersAndSettingsBecomeBytes() throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData("t", "t", 1, 0, "1.0.0"));

		Map changed = card.receive(new MTDensiteCommand(0x0A01, new byte[] { 0, (byte) 172, 10 }));
		assertEquals(-10, ((MTParameter) changed.get("aAudioLeft")).getValue());
		assertEquals(-10, ((MTParameter) card.getProxy().getParameter("aAudioLeft")).getValue());

		card.getProxy().setParameter("aAudioLeft", "SET", -16);
		card.getProxy().setParameter("aAudioLockLR", "SET", 1);
		// Only two frames are expected on the link, so this second lock setting sends none.
		card.getProxy().setParameter("aAudioLockLR", "SET", 2);
		List<MTDensiteCommand> sent = card.getFrameLink().take();
		assertEquals("[0A00 0A 00 00 AC 10, 0A00 0A 00 00 B4 01]", sent.toString());
	}
}
