package com.dalravik.uart;

/**
 * A status record frame: global, serial-port and ultrasonic status with their codes. Subclasses
 * give the layout in parse, which the byte constructor calls over the whole array.
 */
public class StatusRecord extends Frame {
	protected int globalStatus;
	protected int serialStatus;
	protected int serialCode;
	protected int ultrasonicStatus;
	protected int ultrasonicCode;

	public StatusRecord() {
	}

	public StatusRecord(byte[] bytes) {
		super(bytes);
		parse(bytes, 0, bytes == null ? 0 : bytes.length);
	}

	public void parse(byte[] data, int start, int len) {
	}
}
