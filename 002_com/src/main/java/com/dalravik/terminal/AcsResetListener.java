/*
 * After the driver reports that a reset is complete, it refreshes the reader's activity clock,
 * which extends transceive's wait. It then sends retryLimit with a 10 s timeout; if that send
 * fails, transceive is handed the fixed error bytes.
 */
package com.dalravik.terminal;

import android.os.SystemClock;

import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;

class AcsResetListener implements com.dalravik.uart.AudioReader.CompletionListener {
	final AcsAudioReader reader;

	AcsResetListener(AcsAudioReader reader) {
		this.reader = reader;
	}

	@Override
	public void onComplete(com.dalravik.uart.AudioReader reader1) {
		Logger.debug("AudioAcsReader", "JackReader onResetComplete...");
		this.reader.lastActivityTime = SystemClock.uptimeMillis();
		if (!reader1.sendSimple(10_000, this.reader.retryLimit)) {
			this.reader.onResponse(ByteUtils.toBytes(0xaa03));
		}
	}
}
