package com.dalravik.uart;

/**
 * Frame code 0x51: the reader's status.
 */
public class StatusFrame extends Frame {
	public StatusFrame(byte[] bytes) {
		super(bytes);
	}
}
