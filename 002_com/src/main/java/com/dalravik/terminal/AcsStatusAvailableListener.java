/*
 * Handles a status packet during detectReader. It marks the reader present and records an error
 * when the code is outside 0 to 7 (3 passes, 8 is an error), then wakes the detect wait.
 */
package com.dalravik.terminal;

import com.alverio.core.util.Logger;
import com.dalravik.uart.JackStatus;

class AcsStatusAvailableListener implements com.dalravik.uart.AudioReader.PacketListener {
	final AcsAudioReader reader;

	AcsStatusAvailableListener(AcsAudioReader reader) {
		this.reader = reader;
	}

	@Override
	public void onPacket(com.dalravik.uart.AudioReader audioReader, JackStatus status) {
		Logger.debug("AudioAcsReader", "onStatusAvailable " + status.getCode());
		reader.deviceReady = true;
		reader.statusError = status.getCode() < 0x00 || status.getCode() >= 0x08;
		synchronized (AcsAudioReader.class) {
			AcsAudioReader.class.notifyAll();
		}
	}
}
