/*
 * Base for the audio card readers: subclasses must supply transceive, isAvailable and getType,
 * while detection, status, disconnect and release default to false, 0 or doing nothing.
 */
package com.dalravik.terminal;

import android.content.Context;

import com.peltania.protocol.ApduResponse;
import com.alverio.client.SmartCardConfig.DeviceInfo;

public abstract class AudioReader {
	protected Context context;
	protected DeviceInfo readerInfo;

	public void setReaderInfo(DeviceInfo info) {
		this.readerInfo = info;
	}

	public abstract ApduResponse transceive(byte[] command);

	/**
	 * Returning false makes AudioTerminal.tryReader treat the reader as absent and disconnect it.
	 */
	public boolean detectReader() {
		return false;
	}

	public int getStatus() {
		return 0;
	}

	public void disconnect() {
	}

	public void release() {
	}

	public abstract boolean isAvailable();

	public abstract int getType();

	/**
	 * 0 means the reader adds Le itself, so INITIALIZE FOR LOAD goes out without one.
	 */
	public int getMode() {
		return 1;
	}

	public DeviceInfo getReaderInfo() {
		return this.readerInfo;
	}
}
