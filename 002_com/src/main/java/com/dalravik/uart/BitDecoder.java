package com.dalravik.uart;

/**
 * Turns the squared input, one level (0 or 1) per sample, back into the UART bytes that
 * WriteTask's waveform carries: 16 samples a bit, a level change at every bit boundary, and a
 * second change in the middle of a bit that repeats the bit before it. A bit without the middle
 * change flips the value. Only the lengths of the runs between changes count, so either polarity
 * decodes alike. Bytes are start bit 0, eight data bits LSB first, even parity and stop bits 1.
 */
class BitDecoder {
	/** Runs this long or longer are a whole bit; shorter ones are half a bit. */
	private static final int LONG_RUN = 12;
	/** Longer runs are silence, after which the line counts as idle. */
	private static final int IDLE_RUN = 40;

	private int level = -1;
	private int run;
	private boolean halfBit;
	private int lastBit = 1;
	/** -1 waiting for a start bit, else the number of bits taken after it. */
	private int bitIndex = -1;
	private int value;
	private int ones;

	/**
	 * Takes the next sample's level and returns a byte once its first stop bit is in, else null.
	 */
	Integer decode(int level) {
		if (level == this.level) {
			++run;
			if (run == IDLE_RUN) {
				idle();
			}
			return null;
		}
		int length = run;
		this.level = level;
		run = 1;
		if (length == 0 || length >= IDLE_RUN) {
			return null;
		}
		int bit;
		if (length >= LONG_RUN) {
			// a whole bit starts at a boundary, so a half bit left over was out of step
			halfBit = false;
			bit = 1 - lastBit;
		} else if (halfBit) {
			halfBit = false;
			bit = lastBit;
		} else {
			halfBit = true;
			return null;
		}
		lastBit = bit;
		return takeBit(bit);
	}

	private void idle() {
		halfBit = false;
		lastBit = 1;
		bitIndex = -1;
	}

	private Integer takeBit(int bit) {
		if (bitIndex < 0) {
			if (bit == 0) {
				bitIndex = 0;
				value = 0;
				ones = 0;
			}
			return null;
		}
		if (bitIndex < 8) {
			value |= bit << bitIndex;
			ones += bit;
			++bitIndex;
			return null;
		}
		if (bitIndex == 8) {
			if ((ones & 1) != bit) {
				// parity error: drop the byte
				bitIndex = -1;
				return null;
			}
			++bitIndex;
			return null;
		}
		bitIndex = -1;
		return bit == 1 ? Integer.valueOf(value) : null;
	}
}
