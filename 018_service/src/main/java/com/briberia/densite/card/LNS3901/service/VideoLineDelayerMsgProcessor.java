/*
 * Translates between raw card messages and a video line delayer feature. Inbound messages are
 * routed by opcode to parsers that decode bit fields and push the values into the feature.
 * Outbound parameter changes are applied to a clone of the feature's current delayer, encoded into
 * a seven-byte set message and stored back. The feature must be set before processMessage or
 * getOutboundMessage is called.
 */
package com.briberia.densite.card.LNS3901.service;

import com.briberia.feature.videolinedelayer.MessageParser;
import com.briberia.feature.videolinedelayer.VideoLineDelayer;
import com.briberia.feature.videolinedelayer.VideoLineDelayerFeature;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

class VideoLineDelayerMsgProcessor implements
		VideoLineDelayerFeature.VideoLineDelayerHandler<VideoLineDelayerMsgProcessor.OpCodes>,
		MessageParser {

	static final Logger log = Logger
			.getLogger(VideoLineDelayerMsgProcessor.class);

	public enum OpCodes {
		GET_VIDEO_LINE_DELAYER(0x1060),
		SET_VIDEO_LINE_DELAYER(0x1062),
		VIDEO_LINE_DELAYER(0x1061),
		SYSTEM_STATUS(0x1125);

		private final int opCode;

		private OpCodes(int opcode) {
			this.opCode = opcode;
		}

		public int getOpCode() {
			return opCode;
		}
	}

	private VideoLineDelayerFeature feature;

	public VideoLineDelayerFeature getFeature() {
		return feature;
	}

	public void setFeature(VideoLineDelayerFeature feature) {
		this.feature = feature;
	}

	/**
	 * Returns false for any opcode other than the delayer and system status ones, telling the
	 * caller the message was not consumed.
	 */
	public boolean processMessage(int opCode, byte[] msg) {
		assert feature != null : "Feature object is null, need to set the feature object";
		if (OpCodes.VIDEO_LINE_DELAYER.getOpCode() == opCode)
			return processVideoLineDelayer(msg);
		if (OpCodes.SYSTEM_STATUS.getOpCode() == opCode)
			return processSystemStatus(msg);
		return false;
	}

	private boolean processSystemStatus(byte[] msg) {
		int val;
		// Takes bit 3 of the first byte: 0x08 gives 1 and 0x07 gives 0. The mask drops any
		// sign-extended bits.
		val = msg[0] >> 3;
		val = val & 0x1;

		getFeature().processInputTimingRangeAlarm(val);
		return true;
	}

	private boolean processVideoLineDelayer(byte[] msg) {
		int val;
		// The upper nibble of the first byte holds the mode; 0x30 gives 3. Masking removes sign
		// extension for bytes at 0x80 or above, and only 1 to 10 is accepted.
		val = msg[0] >> 4;
		val = val & 0xf;
		if (val < 1 || val > 10) {
			if (MTDensiteService_142.log.isDebugEnabled())
				MTDensiteService_142.log.debug("[processVideoLineDelayer] operationMode invalid value:"
						+ val);
			return false;
		}

		// Bytes 1 and 2 are joined into one 16-bit value alongside the mode.
		getFeature().processInputVideoSettings(val,
				DensiteByteParser.get2BytesVal(msg[1], msg[2]));
		return true;
	}

	public boolean shouldHandle(int opcode) {
		return getOpcodes().containsValue(opcode);
	}

	private Map<OpCodes, Integer> opCodesMap;

	@Override
	public Map<OpCodes, Integer> getOpcodes() {
		// Built once on first use and then reused by shouldHandle and getOpcodes.
		if (opCodesMap == null) {
			opCodesMap = new HashMap<VideoLineDelayerMsgProcessor.OpCodes, Integer>();
			for (OpCodes opCode : OpCodes.values())
				opCodesMap.put(opCode, opCode.getOpCode());
		}
		return opCodesMap;
	}

	public int getOpcode(OpCodes needed) {
		return needed.getOpCode();
	}

	@Override
	public byte[] getOutboundMessage(String paramID, Object val) {
		VideoLineDelayerFeature.Params param;
		try {
			param = VideoLineDelayerFeature.Params.valueOf(paramID);
		} catch (IllegalArgumentException e) {
			param = null;
		}
		if (param == null) {
			log.debug("[getOutboundMessage] Invalid paramID:" + paramID);
			return null;
		}
		VideoLineDelayer videoLineDelayer = getFeature().getVideoLineDelayer();
		VideoLineDelayer tmpVideoLineDelayer;
		try {
			// Working on a clone leaves the stored delayer untouched unless the new value differs.
			tmpVideoLineDelayer = (VideoLineDelayer) videoLineDelayer.clone();
		} catch (CloneNotSupportedException e) {
			log.error("[getOutboundMessage] Clone error", e);
			return null;
		}
		switch (param) {
		case VLD_INPUT_WINDOW:
			// Stored as the given value plus one, so 2 becomes 3.
			tmpVideoLineDelayer.setInputWindow((Integer) val + 1);
			break;
		case VLD_OUTPUT_OFFSET:
			tmpVideoLineDelayer.setOutputOffset(getFeature()
					.convertUsecOffsetToPixel((Integer) val));
			break;
		default:
			return null;
		}

		// An unchanged setting yields null, so no message is produced.
		if (tmpVideoLineDelayer.equals(videoLineDelayer))
			return null;
		else {
			// The message is built before the clone replaces the stored delayer, so the stored
			// object carries it.
			createAndSetDensiteMsg(tmpVideoLineDelayer);
			getFeature().setVideoLineDelayer(tmpVideoLineDelayer);
		}
		return tmpVideoLineDelayer.getDensiteMsg();

	}

	private void createAndSetDensiteMsg(VideoLineDelayer videoLineDelayer) {

		byte[] msg = new byte[7];

		// Bytes 0 and 1 are the high and low bytes of the SET_VIDEO_LINE_DELAYER opcode 0x1062.
		msg[0] = 0x10;
		msg[1] = 0x62; // set message indication

		msg[2] = 0x0;
		msg[2] = DensiteByteParser.insertBitInByte(msg[2], 1, 0);// disable
																	// tristate
		msg[2] = DensiteByteParser.insertBitsInByte(msg[2],
				videoLineDelayer.getInputWindow(), 0xf, 4);// input windowed

		// Each 16-bit value is split high byte first; an offset of 0x0123 gives 0x01 then 0x23.
		msg[3] = (byte) ((videoLineDelayer.getOutputOffset() >> 8) & 0xff);
		msg[4] = (byte) (videoLineDelayer.getOutputOffset() & 0xff);
		msg[5] = (byte) ((videoLineDelayer.getOutputCompensation() >> 8) & 0xff);
		msg[6] = (byte) (videoLineDelayer.getOutputCompensation() & 0xff);

		videoLineDelayer.setDensiteMsg(msg);
	}

}
