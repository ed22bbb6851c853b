package com.briberia.module.mpegts.tables;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTCardData;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.mpegts.tables.interfaces.MpegTS_TableGrabberClassOwner;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MpegTS_TableGrabberClassTest {

	/** A card service owning the grabber of input 0, as the SCO1421 service does: tables come as 0x1216 [input, section]. */
	static class Owner extends MTDensiteCardService2 implements MpegTS_TableGrabberClassOwner {
		MpegTS_TableGrabberClass tables = new MpegTS_TableGrabberClass();

		Owner() throws RemoteException {
		}

		@Override
		protected void doExtraInit() {
			tables.setGenericParamOwner(this);
			tables.setParameters(0, false, false, false);
			tables.initialize();
		}

		boolean _1214(byte[] m, Map exMap) {
			tables.setInputStatus(m[0], exMap);
			return true;
		}

		boolean _1216(byte[] m, Map exMap) {
			tables.processMessage(0, Arrays.copyOfRange(m, 1, m.length), exMap);
			return true;
		}

		/** A TR 101 290 record [slot hi, slot lo, count (4 bytes LE), PID (2 bytes LE)]. */
		boolean _1217(byte[] m, Map exMap) {
			tables.processMessage(2, m, exMap);
			return true;
		}

		public void sendGetAllTablesCommand(GenericParamInterface p) {
			setCommand(0x1215, new byte[] { 0x12, 0x15, 0x00, (byte) 0xff, (byte) 0xfe }, "GET_ALL_TABLES0", true);
		}

		public void sendGetAllTR290DataCommand(GenericParamInterface p) {
		}

		public void sendResetTR290DataCommand(GenericParamInterface p) {
		}

		public void sendSetBurstActiveCommand(GenericParamInterface p, int selectedIndex) {
		}

		public void sendGetBitratesCommand(GenericParamInterface p) {
		}

		public void changeParameterI(Map exMap, String key, boolean isActive, String name) {
		}

		public void setCardCommand(GenericParamInterface s, int opcode, byte[] msg, String key, boolean isGet) {
		}

		public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
		}

		public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		}

		public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		}
	}

	/** A card message 0x1216 for input 0: a section of the table id with its body and a CRC. */
	private static MTDensiteCommand section(int tableId, int... body) {
		byte[] m = new byte[4 + body.length + 4];
		m[1] = (byte) tableId;
		m[2] = (byte) (0xB0 | ((body.length + 4) >> 8));
		m[3] = (byte) (body.length + 4);
		for (int i = 0; i < body.length; i++) {
			m[4 + i] = (byte) body[i];
		}
		return new MTDensiteCommand(0x1216, m);
	}

	@Test
	void tableSectionsBecomeProgramParameters() throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData("t", "t", 1, 0, "1.0.0"));
		card.receive(new MTDensiteCommand(0x1214, new byte[] { 0 }));

		// PAT: program 1 on PMT PID 0x1000; the first new PAT asks the card for all tables
		card.receive(section(0x00, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00));
		assertEquals("[1215 12 15 00 FF FE]", card.getFrameLink().take().toString());
		// PMT of program 1: PCR 0x100, MPEG-2 video on 0x100, MPEG-1 audio on 0x101
		card.receive(section(0x02, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0, 0x02, 0xE1, 0x00, 0xF0, 0, 0x03, 0xE1, 0x01, 0xF0, 0));
		card.tables.timeout(0); // the host timer: the tables settled
		// SDT: service 1 named by its service descriptor
		int[] sdt = { 0, 1, 0xC1, 0, 0, 0, 1, 0xFF, 0, 1, 0xFC, 0x80, 14, 0x48, 12, 1, 0, 9, 'M', 'y', 'S', 'e', 'r', 'v', 'i', 'c', 'e' };
		Map changed = card.receive(section(0x42, sdt));

		assertArrayEquals(new String[] { "1:MyService" }, (String[]) ((MTParameter) changed.get("PMT_PROGRAMS0")).getValue());
		assertEquals("[[MyService:1:256:4096, 2:256, 3:257]]", ((MTParameter) card.getProxy().getParameter("PMT_PROGRAMS_NAME0")).getValue().toString());
	}

	@Test
	void tr290DumpWithAMissingPidRecordStillPublishesTheOthers() throws Exception {
		Owner card = new Owner();
		card.start(new MTCardData("t", "t", 1, 0, "1.0.0"));
		// slot 6 (a PID alarm): count 3 on PID 0x100; slot 2 never came; slot 0x10 ends the dump
		card.receive(new MTDensiteCommand(0x1217, new byte[] { 0, 6, 3, 0, 0, 0, 0x00, 0x01 }));
		Map changed = card.receive(new MTDensiteCommand(0x1217, new byte[] { 0, 0x10, 0, 0, 0, 0 }));

		assertEquals(3, ((MTParameter) changed.get("ALARMS_COUNT_INPUTS0_6")).getValue());
	}
}
