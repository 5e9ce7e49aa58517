package com.dalravik.uart;

/**
 * Pulse timing of the UART link and a running pulse count.
 */
class TimingConfig {
	final int retries;
	final int minPulse;
	final int maxPulse;
	final int pulseLength;
	final int period;
	final int mask;
	int count;

	TimingConfig(int retries, int count, int minPulse, int maxPulse, int pulseLength, int period, int mask) {
		this.retries = retries;
		this.count = count;
		this.minPulse = minPulse;
		this.maxPulse = maxPulse;
		this.pulseLength = pulseLength;
		this.period = period;
		this.mask = mask;
	}

	void resetCount(int count) {
		this.count = count;
	}
}
