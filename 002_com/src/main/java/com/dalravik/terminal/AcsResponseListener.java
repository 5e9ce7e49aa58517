/*
 * Delivers the card's reply. It sets responseReceived before onResponse wakes transceive, so the
 * woken loop exits and returns this response instead of waiting again.
 */
package com.dalravik.terminal;

import com.alverio.core.util.Logger;

import java.util.Arrays;

class AcsResponseListener implements com.dalravik.uart.AudioReader.RawDataListener {
	final AcsAudioReader reader;

	AcsResponseListener(AcsAudioReader reader) {
		this.reader = reader;
	}

	@Override
	public void onRawData(com.dalravik.uart.AudioReader reader1, byte[] responseApdu) {
		Logger.debug("AudioAcsReader", "JackReader onPiccResponseApduAvailable response: " + Arrays.toString(responseApdu));
		reader.responseReceived = true;
		reader.onResponse(responseApdu);
	}
}
