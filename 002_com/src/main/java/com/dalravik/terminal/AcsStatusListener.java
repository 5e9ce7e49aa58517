/*
 * When the driver reports completion during detection, it sends a ping and only logs the result.
 */
package com.dalravik.terminal;

import com.alverio.core.util.Logger;

class AcsStatusListener implements com.dalravik.uart.AudioReader.CompletionListener {
	final AcsAudioReader reader;

	AcsStatusListener(AcsAudioReader reader) {
		this.reader = reader;
	}

	@Override
	public void onComplete(com.dalravik.uart.AudioReader reader) {
		Logger.debug("AudioAcsReader", "getStatus " + reader.sendPing());
	}
}
