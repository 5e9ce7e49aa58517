/*
 * Base for each connection-type terminal, holding the context and the currently chosen reader;
 * MobileTerminalManager calls initialize and destroy as the mode changes and forwards the activity
 * callbacks.
 */
package com.dalravik.terminal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alverio.core.util.Logger;

public abstract class MobileTerminal {
	protected Context context;
	protected AudioReader activeReader;

	public MobileTerminal(Context context) {
		this.context = context;
	}

	public abstract void initialize();

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public boolean onNewIntent(Intent intent) {
		return false;
	}

	public AudioReader getActiveReader() {
		Logger.debug("MobileTerminal", "getActiveReader reader " + activeReader);
		// A reader that is set but reports itself unavailable is returned as null.
		if ((activeReader != null) && (activeReader.isAvailable())) {
			return activeReader;
		}
		return null;
	}

	public abstract void destroy();
}
