/*
 * Passes one received packet, without a CRC check, to the response listener on its own thread.
 */
package com.dalravik.uart;

final class ResponseTask implements Runnable {
	ResponseTask(AudioReader reader, byte[] data) {
		this.reader = reader;
		this.data = data;
	}
	public final void run() {
		if(reader.responseListener!=null)
			reader.responseListener.onResponse(reader, data);
	}
	private AudioReader reader;
	private final byte[] data;
}
