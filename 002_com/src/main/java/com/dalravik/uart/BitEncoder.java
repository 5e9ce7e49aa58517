package com.dalravik.uart;

/**
 * Gathers decoded bytes into frames: '#', a two-byte big-endian length (payload plus the two CRC
 * bytes), the payload and the CRC. Bytes before a '#' are skipped.
 */
class BitEncoder {
	/** Frames longer than this are noise. */
	private static final int MAX_LENGTH = 1024;

	private byte[] frame;
	private int count;
	private boolean byteSinceReset;

	/**
	 * Called before each new block of samples. A frame that got no byte during a whole block is
	 * broken off and dropped.
	 */
	void reset() {
		if (!byteSinceReset) {
			frame = null;
			count = 0;
		}
		byteSinceReset = false;
	}

	/**
	 * Takes the next byte and returns the frame it completes, else null.
	 */
	byte[] encode(int b) {
		byteSinceReset = true;
		if (frame == null) {
			if (count == 0 && b != '#') {
				return null;
			}
			if (count == 0) {
				frame = new byte[3];
				frame[count++] = (byte) b;
				return null;
			}
		}
		if (count < 3) {
			frame[count++] = (byte) b;
			if (count == 3) {
				int length = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
				if (length < 2 || length > MAX_LENGTH) {
					frame = null;
					count = 0;
					return null;
				}
				byte[] whole = new byte[3 + length];
				System.arraycopy(frame, 0, whole, 0, 3);
				frame = whole;
			}
			return null;
		}
		frame[count++] = (byte) b;
		if (count == frame.length) {
			byte[] done = frame;
			frame = null;
			count = 0;
			return done;
		}
		return null;
	}
}
