package com.dalravik.terminal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.alverio.core.util.Logger;

import java.io.IOException;

/**
 * Phone NFC terminal. While a screen is resumed, NFC tags of the ISO-DEP kind are dispatched to
 * it (foreground dispatch); the screen hands the intent to onNewIntent, and the tag, once
 * connected, becomes the active reader until the next tag or destroy.
 */
public class NfcTerminal extends MobileTerminal {
	private static NfcTerminal instance;
	private NfcAdapter adapter;
	private boolean initialized;

	private NfcTerminal(Context context) {
		super(context);
	}

	public static NfcTerminal getInstance(Context context) {
		if (instance == null) {
			synchronized (NfcTerminal.class) {
				if (instance == null) {
					instance = new NfcTerminal(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void initialize() {
		if (initialized) {
			Logger.debug("NfcTerminal", "NfcTerminal has initializationed.");
			return;
		}
		initialized = true;
		adapter = NfcAdapter.getDefaultAdapter(context);
		Logger.debug("NfcTerminal", "NfcTerminal initialization. adapter: " + adapter);
	}

	@Override
	public void onResume(Activity activity) {
		if (!initialized || adapter == null) {
			return;
		}
		// The tag comes back to the same screen through onNewIntent.
		Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
		IntentFilter[] filters = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
		String[][] techLists = {{IsoDep.class.getName()}};
		adapter.enableForegroundDispatch(activity, pendingIntent, filters, techLists);
	}

	@Override
	public void onPause(Activity activity) {
		if (!initialized || adapter == null) {
			return;
		}
		adapter.disableForegroundDispatch(activity);
	}

	/**
	 * True when the intent carried an ISO-DEP tag that could be connected; the tag is then the
	 * active reader.
	 */
	@Override
	public boolean onNewIntent(Intent intent) {
		if (!initialized || intent == null) {
			return false;
		}
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		IsoDep isoDep = tag == null ? null : IsoDep.get(tag);
		if (isoDep == null) {
			return false;
		}
		releaseReader();
		try {
			isoDep.connect();
			isoDep.setTimeout(5000);
		}
		catch (IOException e) {
			Logger.warn("NfcTerminal", "IsoDep connect error. " + e);
			return false;
		}
		activeReader = new NfcReader(isoDep);
		Logger.debug("NfcTerminal", "NfcTerminal tag connected.");
		return true;
	}

	private void releaseReader() {
		if (activeReader != null) {
			activeReader.release();
			activeReader = null;
		}
	}

	@Override
	public void destroy() {
		if (!initialized) {
			Logger.debug("NfcTerminal", "NfcTerminal has destoryed.");
			return;
		}
		initialized = false;
		releaseReader();
		Logger.debug("NfcTerminal", "NfcTerminal destory.");
	}
}
