/*
 * Runs when the jack driver delivers data after a reset. It refreshes the reader's activity clock
 * and forwards the command that transceive is waiting on. If that send fails, transceive is handed
 * the fixed error bytes.
 */
package com.dalravik.terminal;

import android.os.SystemClock;

import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;

import java.util.Arrays;

class AcsAtrListener implements com.dalravik.uart.AudioReader.DataListener {
	final AcsAudioReader reader;

	AcsAtrListener(AcsAudioReader reader) {
		this.reader = reader;
	}

	@Override
	public void onData(com.dalravik.uart.AudioReader reader1, byte[] atr) {
		Logger.debug("AudioAcsReader", "JackReader onPiccAtrAvailable atr: " + Arrays.toString(atr));
		reader.lastActivityTime = SystemClock.uptimeMillis();
		if (!reader1.sendCommand(10_000, this.reader.pendingApdu)) {
			this.reader.onResponse(ByteUtils.toBytes(0xaa03));
		}
	}
}
