/*
 * Runs the blocking attach-and-detect sequence off the caller's thread, as started by
 * startDetection.
 */
package com.dalravik.terminal;

class AudioDetectRunnable implements Runnable {
	final AudioTerminal terminal;

	AudioDetectRunnable(AudioTerminal terminal) {
		this.terminal = terminal;
	}

	@Override
	public void run() {
		terminal.onAudioDeviceAttached();
	}
}
