// Stand-in for the iControl MPEG-TS type names: the stream types of ISO/IEC 13818-1 as text.
package com.briberia.icontrol.asi.mpegts;

public final class MPEGTSTypes {

	private MPEGTSTypes() {
	}

	public static String streamTypeToString(int type) {
		switch (type) {
		case 0x01: return "MPEG-1 Video";
		case 0x02: return "MPEG-2 Video";
		case 0x03: return "MPEG-1 Audio";
		case 0x04: return "MPEG-2 Audio";
		case 0x05: return "Private Sections";
		case 0x06: return "PES Private Data";
		case 0x0F: return "AAC Audio";
		case 0x10: return "MPEG-4 Video";
		case 0x11: return "LATM AAC Audio";
		case 0x15: return "Metadata";
		case 0x1B: return "H.264 Video";
		case 0x24: return "HEVC Video";
		case 0x81: return "AC-3 Audio";
		case 0x86: return "SCTE-35";
		case 0x87: return "E-AC-3 Audio";
		default: return "Type 0x" + Integer.toHexString(type);
		}
	}

	public static boolean isVideo(int type) {
		return type == 0x01 || type == 0x02 || type == 0x10 || type == 0x1B || type == 0x24;
	}

	public static boolean isAudio(int type) {
		return type == 0x03 || type == 0x04 || type == 0x0F || type == 0x11 || type == 0x81 || type == 0x87;
	}

	/** The type's name for video and audio streams, else an empty text. */
	public static String streamTypeToStringAudioVideo(int type) {
		return isVideo(type) || isAudio(type) ? streamTypeToString(type) : "";
	}
}
