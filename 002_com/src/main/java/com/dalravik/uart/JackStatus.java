package com.dalravik.uart;

/**
 * Frame code 0x80: the reader's status answer; the code is the byte after the frame code.
 */
public class JackStatus {
	private final int code;

	/**
	 * A frame without a code byte gives -1.
	 */
	public JackStatus(byte[] frame) {
		code = frame != null && frame.length > 6 ? frame[4] : -1;
	}

	public int getCode() {
		return code;
	}
}
