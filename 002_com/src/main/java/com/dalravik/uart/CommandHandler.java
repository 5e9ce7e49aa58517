package com.dalravik.uart;

import com.alverio.core.util.Logger;

/**
 * Takes the frames whose code no listener handles. They carry nothing the reader waits for, so
 * they are only logged.
 */
class CommandHandler {
	private final AudioReader reader;
	private final Object lock;

	CommandHandler(AudioReader reader, Object lock) {
		this.reader = reader;
		this.lock = lock;
	}

	void handle(byte[] frame) {
		Logger.debug("AudioReader", "unhandled frame code: " + (frame[3] & 0xFF));
	}
}
