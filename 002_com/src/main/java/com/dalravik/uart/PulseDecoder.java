package com.dalravik.uart;

/**
 * Holds the pulse timing the reader runs with.
 */
class PulseDecoder {
	private final TimingConfig timing;

	PulseDecoder(TimingConfig timing) {
		this.timing = timing;
	}
}
