package com.dalravik.uart;

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF, no reflection) over the frame bytes.
 */
public class Crc16 {
	private int value = 0xFFFF;

	public void update(byte[] data, int offset, int length) {
		for (int i = offset; i < offset + length; i++) {
			value ^= (data[i] & 0xFF) << 8;
			for (int bit = 0; bit < 8; bit++) {
				if ((value & 0x8000) != 0) {
					value = (value << 1) ^ 0x1021;
				} else {
					value <<= 1;
				}
			}
			value &= 0xFFFF;
		}
	}

	public long getValue() {
		return value;
	}
}
