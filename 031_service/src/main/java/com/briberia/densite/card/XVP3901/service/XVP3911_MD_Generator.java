package com.briberia.densite.card.XVP3901.service;


/**
 * Dolby metadata segment 3 state of the card's two paths, as the loudness meter reads it: the
 * dialnorm of each program, for the input metadata and for the current (generated) metadata.
 * Fed by MTDensiteService_102 from the segment 3 status messages.
 */
public class XVP3911_MD_Generator {

	/** One program's segment 3 block; mDialNorm is byte 8 of the block. */
	public static class DolbyMetaSeg3 {
		public static final int DIALNORM_BYTE = 8;
		public int mDialNorm;
	}

	public final DolbyMetaSeg3[][] mDolbyMetaInputSeg3 = new DolbyMetaSeg3[2][8];
	public final DolbyMetaSeg3[][] mDolbyMetaCurSeg3 = new DolbyMetaSeg3[2][8];
	/** Program configuration index of each path; -1 until known. */
	public final int[] mdInputSEG1_Prog = new int[] {-1, -1};
	public final int[] mdCurrSEG1_Prog = new int[] {-1, -1};
	/** A path counts as present once input metadata arrived for it. */
	public final boolean[] inputPresence = new boolean[2];

	public XVP3911_MD_Generator() {
		for (int p = 0; p < 2; p++) {
			for (int i = 0; i < 8; i++) {
				mDolbyMetaInputSeg3[p][i] = new DolbyMetaSeg3();
				mDolbyMetaCurSeg3[p][i] = new DolbyMetaSeg3();
			}
		}
	}

	/**
	 * Byte 0 holds the path in bit 7 and the program in the low bits (clamped to 0..7); the block
	 * must reach the dialnorm byte.
	 */
	public boolean processSeg3(boolean current, byte[] m) {
		if (m.length <= DolbyMetaSeg3.DIALNORM_BYTE) {
			return false;
		}
		int path = (m[0] >> 7) & 0x01;
		int prog = MTDensiteService_102.checkRange(m[0] & 0x7F, 0, 7);
		(current ? mDolbyMetaCurSeg3 : mDolbyMetaInputSeg3)[path][prog].mDialNorm = m[DolbyMetaSeg3.DIALNORM_BYTE];
		if (!current) {
			inputPresence[path] = true;
		}
		return true;
	}
}
