package com.peltania.protocol;

/**
 * A command APDU: header CLA INS P1 P2, then Lc and data if there is data, then Le if one is
 * expected (Le 0 is sent as 00, "up to 256 bytes"). Each int is taken as its low byte.
 */
public class ApduCommand {
	private final byte[] header;
	private final byte[] data;
	private final int le;

	/** No data, Le expected (case 2). */
	public ApduCommand(int cla, int ins, int p1, int p2, int le) {
		this(cla, ins, p1, p2, null, le);
	}

	/** Data, no Le (case 3). */
	public ApduCommand(int cla, int ins, int p1, int p2, byte[] data) {
		this(cla, ins, p1, p2, data, -1);
	}

	/** Data and Le (case 4). */
	public ApduCommand(int cla, int ins, int p1, int p2, byte[] data, int le) {
		this.header = new byte[]{(byte) (cla & 0xFF), (byte) (ins & 0xFF), (byte) (p1 & 0xFF), (byte) (p2 & 0xFF)};
		this.data = data;
		this.le = le;
	}

	public byte[] toBytes() {
		int dataLength = data == null ? 0 : data.length;
		int length = 4 + (dataLength > 0 ? 1 + dataLength : 0) + (le >= 0 ? 1 : 0);
		byte[] bytes = new byte[length];
		System.arraycopy(header, 0, bytes, 0, 4);
		int pos = 4;
		if (dataLength > 0) {
			bytes[pos++] = (byte) dataLength;
			System.arraycopy(data, 0, bytes, pos, dataLength);
			pos += dataLength;
		}
		if (le >= 0) {
			bytes[pos] = (byte) (le & 0xFF);
		}
		return bytes;
	}
}
