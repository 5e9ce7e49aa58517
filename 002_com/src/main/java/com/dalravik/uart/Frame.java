package com.dalravik.uart;

/**
 * A received frame: '#', two length bytes, the payload (its first byte is the frame code) and the
 * CRC.
 */
public class Frame {
	protected byte[] bytes;

	public Frame() {
	}

	public Frame(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}
}
