package com.dalravik.uart;

/**
 * One framed packet waiting in the send queue.
 */
class Packet {
	private byte[] bytes;

	void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	byte[] getBytes() {
		return bytes;
	}
}
