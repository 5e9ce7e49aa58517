/*
 * Stand-in for the USB (CCID) card-reader terminal: no USB reader can be had here, so this
 * terminal registers in the manager like the real one but never has an active reader.
 */
package com.dalravik.terminal;

import android.content.Context;

public class UsbTerminal extends MobileTerminal {
	private static UsbTerminal instance;

	private UsbTerminal(Context context) {
		super(context);
	}

	public static UsbTerminal getInstance(Context context) {
		if (instance == null) {
			instance = new UsbTerminal(context);
		}
		return instance;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void destroy() {
		activeReader = null;
	}
}
