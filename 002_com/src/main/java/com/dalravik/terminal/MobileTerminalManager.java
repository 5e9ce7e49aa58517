/*
 * Keeps one static registry of terminals by connection type and routes lifecycle calls to them.
 * init builds the registry and then applies the start mode. applyMode initializes the terminals
 * the mode selects and destroys the rest, and the activity callbacks reach only the selected ones.
 * getActiveReader picks the reader the client uses and records its info in
 * SmartCardClient.deviceInfo. The two broadcast methods send status intents through the context
 * saved by init.
 */
package com.dalravik.terminal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.nfc.NfcManager;
import android.os.Build;

import com.alverio.core.util.Logger;
import com.alverio.client.SmartCardClient;
import com.alverio.client.SmartCardConfig.ConnectionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MobileTerminalManager {
	private static Context appContext;
	/**
	 * Insertion order (USB, AUDIO, NFC) sets the order in which terminals are initialized, called
	 * and searched.
	 */
	private static LinkedHashMap<ConnectionType, MobileTerminal> terminals = new LinkedHashMap();
	private static ConnectionType currentMode;

	/**
	 * Destroys every registered terminal before clearing state, so a later init starts from an
	 * empty registry.
	 */
	public static synchronized void shutdown() {
		for (MobileTerminal terminal : terminals.values()) {
			terminal.destroy();
		}
		appContext = null;
		currentMode = null;
		terminals.clear();
	}

	@TargetApi(12)
	public static synchronized void init(Context context, ConnectionType initialMode) {
		appContext = context;
		terminals.clear();
		try {
			if (Build.VERSION.SDK_INT > 12) {
				// support usb
				UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
				if (usbManager != null && usbManager.getDeviceList().values() != null) {
					terminals.put(ConnectionType.USB, UsbTerminal.getInstance(context));
				}
			}
		}
		catch (Throwable t) {
			Logger.warn("MoblieTerminalManager", "not support usb model. " + t.toString());
		}
		// AUDIO is registered unconditionally; USB and NFC depend on their system services, and
		// failures there are only logged.
		terminals.put(ConnectionType.AUDIO, AudioTerminal.getInstance(context));
		try {
			// support nfc
			NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
			if (nfcManager != null && nfcManager.getDefaultAdapter() != null) {
				terminals.put(ConnectionType.NFC, NfcTerminal.getInstance(context));
			}
		}
		catch (Throwable t) {
			Logger.warn("MoblieTerminalManager", "not support nfc model. " + t.toString());
		}
		applyMode(initialMode);
	}

	/**
	 * Not synchronized itself, but the work happens in synchronized applyMode.
	 */
	public static void setMode(ConnectionType initialModel) {
		applyMode(initialModel);
	}

	private static synchronized void applyMode(ConnectionType mode) {
		// Repeating the current non-null mode does nothing, and null becomes DEFAULT. Example: NFC
		// initializes the NFC terminal and destroys USB and AUDIO, while DEFAULT initializes all
		// of them.
		if (mode == currentMode && currentMode != null) {
			return;
		}
		if (mode != null) {
			currentMode = mode;
		}
		else {
			currentMode = ConnectionType.DEFAULT;

		}
		for (Map.Entry<ConnectionType, MobileTerminal> item : terminals.entrySet()) {
			if (currentMode == ConnectionType.DEFAULT || currentMode == item.getKey()) {
				item.getValue().initialize();
			}
			else {
				item.getValue().destroy();
			}
		}

	}

	public static void onResume(Activity activity) {
		for (Map.Entry<ConnectionType, MobileTerminal> item : terminals.entrySet()) {
			if (currentMode != ConnectionType.DEFAULT && currentMode != item.getKey()) {
				continue;
			}
			Logger.debug("MoblieTerminalManager", "onResume model: " + currentMode + "supportModel: " + item.getKey());
			item.getValue().onResume(activity);
		}
	}

	public static void onPause(Activity activity) {
		for (Map.Entry<ConnectionType, MobileTerminal> item : terminals.entrySet()) {
			if (currentMode != ConnectionType.DEFAULT && currentMode != item.getKey()) {
				continue;
			}
			Logger.debug("MoblieTerminalManager", "onPause model: " + currentMode + "supportModel: " + item.getKey());
			item.getValue().onPause(activity);
		}
	}

	public static boolean onNewIntent(Intent intent) {
		// True if any selected terminal handled the intent; every selected terminal still receives
		// it.
		boolean reacted = false;
		for (Map.Entry<ConnectionType, MobileTerminal> item : terminals.entrySet()) {
			if (currentMode != ConnectionType.DEFAULT && currentMode != item.getKey()) {
				continue;
			}
			Logger.debug("MoblieTerminalManager", "onNewIntent model: " + currentMode + "supportModel: " + item.getKey());
			if (item.getValue().onNewIntent(intent)) {
				reacted = true;
			}
		}
		return reacted;
	}

	public static AudioReader getActiveReader() {
		AudioReader reader = null;
		// In DEFAULT mode the first terminal, in map order, with an available reader wins.
		if (currentMode == ConnectionType.DEFAULT) {
			for (MobileTerminal terminal : terminals.values()) {
				reader = terminal.getActiveReader();
				if (reader != null && reader.isAvailable()) {
					break;
				}
			}
		}
		else {
			MobileTerminal terminal = terminals.get(currentMode);
			if (terminal != null) {
				reader = terminal.getActiveReader();
			}
		}
		// Set to null when no reader is found.
		SmartCardClient.deviceInfo = (reader != null ? reader.readerInfo : null);
		return reader;
	}

	public static ArrayList<ConnectionType> getSupportedModes() {
		ArrayList<ConnectionType> modes = new ArrayList();
		modes.addAll(terminals.keySet());
		return modes;
	}

	public static void startAudioDetect() {
		// Also returns before init, while currentMode is still null.
		if (currentMode != ConnectionType.DEFAULT && currentMode != ConnectionType.AUDIO) {
			return;
		}
		AudioTerminal audioTerminal = (AudioTerminal) terminals.get(ConnectionType.AUDIO);
		if (audioTerminal != null) {
			audioTerminal.startDetection();
		}
	}

	/**
	 * Relies on appContext from init, which is null before init and after shutdown.
	 */
	public static void broadcastTerminalStatus(ConnectionType connectionType, AudioReader reader, int actionCode) {
		Intent intent = new Intent("com.c2vm.smartcard.ACTION_TERMINAL_STATUS_CHANGE");
		intent.putExtra("mode", connectionType);
		intent.putExtra("status", actionCode);
		intent.putExtra("reader", reader == null ? null : reader.getReaderInfo());
		intent.putExtra("available", reader == null ? false : reader.isAvailable());
		appContext.sendBroadcast(intent);
	}

	/**
	 * Same as the terminal broadcast but without the available flag.
	 */
	public static void broadcastCardStatus(ConnectionType connectionType, AudioReader reader, int actionCode) {
		Intent intent = new Intent("com.c2vm.smartcard.ACTION_CARD_STATUS_CHANGE");
		intent.putExtra("mode", connectionType);
		intent.putExtra("status", actionCode);
		intent.putExtra("reader", reader == null ? null : reader.getReaderInfo());
		appContext.sendBroadcast(intent);
	}
}
