// Stand-in for the iControl MPEG-TS bit reader: reads a table section bit by bit, most significant bit first.
package com.briberia.icontrol.asi.mpegts;

import java.io.Serializable;

public class BitStreamReader implements Serializable {
	private static final long serialVersionUID = 1L;

	private final byte[] data;
	private int bitPos;

	public BitStreamReader(byte[] data) {
		this.data = data == null ? new byte[0] : data;
	}

	public void reset() {
		bitPos = 0;
	}

	public byte[] getData() {
		return data;
	}

	/** Byte offset of the next bit. */
	public int getPosition() {
		return bitPos / 8;
	}

	public int available() {
		return data.length - getPosition();
	}

	/** The next n bits (n up to 32) as an unsigned number; past the end reads zeros. */
	public long readBits(int n) {
		long v = 0;
		for (int i = 0; i < n; i++) {
			int byteIdx = bitPos >> 3;
			int bit = byteIdx < data.length ? (data[byteIdx] >> (7 - (bitPos & 7))) & 1 : 0;
			v = (v << 1) | bit;
			bitPos++;
		}
		return v;
	}

	public int readInt(int n) {
		return (int) readBits(n);
	}

	public byte[] readBytes(int n) {
		int from = Math.min(getPosition(), data.length);
		int len = Math.max(0, Math.min(n, data.length - from));
		byte[] out = new byte[len];
		System.arraycopy(data, from, out, 0, len);
		bitPos = (from + n) * 8;
		return out;
	}

	public void skipBytes(int n) {
		bitPos += n * 8;
	}
}
