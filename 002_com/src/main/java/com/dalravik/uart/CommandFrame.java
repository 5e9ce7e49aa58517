package com.dalravik.uart;

/**
 * Frame code 0x82: the reader's acknowledgement of a command.
 */
public class CommandFrame extends Frame {
	public CommandFrame(byte[] bytes) {
		super(bytes);
	}
}
