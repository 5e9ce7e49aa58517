/*
 * Manages the audio-jack connection. It owns the candidate readers and listens for headset plug
 * and unplug broadcasts. On attach it tries readers one by one until one detects and becomes
 * activeReader. HeadsetPlugReceiver and the detection thread write headsetPlugged, savedVolume and
 * audioReaderActive directly. initialize must run before detection or plug handling, because it
 * creates audioManager and the reader list; destroy releases the readers and saves which one last
 * worked.
 */
package com.dalravik.terminal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.SystemClock;

import com.alverio.core.util.Logger;
import com.alverio.client.SmartCardConfig.ConnectionType;

import java.util.ArrayList;

public class AudioTerminal extends MobileTerminal {
	private static AudioTerminal instance;
	private ArrayList<AudioReader> readers = new ArrayList<AudioReader>();
	private final BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);
	/**
	 * Index into readers of the reader that last detected; it is saved under audio_last_reader, so
	 * it only means the same reader while readers are added in the same order.
	 */
	private int lastReaderIndex;
	private boolean initialized;
	int savedVolume;
	boolean headsetPlugged;
	static final ConnectionType audioMode = ConnectionType.AUDIO;

	boolean audioReaderActive;
	AudioManager audioManager;

	private AudioTerminal(Context context) {
		super(context);
	}

	public static AudioTerminal getInstance(Context context) {
		if (instance == null) {
			synchronized (AudioTerminal.class) {
				if (instance == null) {
					instance = new AudioTerminal(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Sets activeReader before detecting so the status broadcasts carry this reader; on failure or
	 * any throwable it clears it and disconnects the reader.
	 */
	private boolean tryReader(AudioReader reader) {
		activeReader = reader;
		Logger.debug("AudioTerminal", "AudioTerminal detect audioReader: " + reader);
		MobileTerminalManager.broadcastTerminalStatus(audioMode, reader, 4099);
		try {
			if (reader.detectReader()) {
				if (reader.getStatus() == 0) {
					MobileTerminalManager.broadcastTerminalStatus(audioMode, activeReader, 4100);
				}
				else {
					MobileTerminalManager.broadcastTerminalStatus(audioMode, activeReader, 4100);
				}
				audioReaderActive = true;
				return true;
			}
		}
		catch (Throwable t) {
			MobileTerminalManager.broadcastTerminalStatus(audioMode, activeReader, 4101);
		}
		activeReader = null;
		reader.disconnect();
		return false;
	}

	final void onAudioDeviceAttached() {
		Logger.debug("AudioTerminal", "AudioTerminal audioDeviceAttached");
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// savedVolume is the level taken at plug time, so the volume is raised to maximum only
		// when it differs; detach restores it.
		if (savedVolume != maxVolume) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI);
		}
		// Example with two readers and lastReaderIndex 1: index 1 is tried first; if it fails,
		// index 0 is tried after 1 s. An out-of-range index such as 2 skips the first try, and the
		// loop then tries every reader. Unplugging clears headsetPlugged and stops the loop.
		if (lastReaderIndex >= readers.size() || !tryReader(readers.get(lastReaderIndex))) {
			SystemClock.sleep(1000);
			for (int i = 0; headsetPlugged && i < readers.size(); ++i) {
				if (i != lastReaderIndex) {
					if (tryReader(readers.get(i))) {
						lastReaderIndex = i;
						break;
					}
					SystemClock.sleep(1000);
				}
			}
		}
		// Sent whether or not a reader was found; activeReader is null when none was.
		MobileTerminalManager.broadcastTerminalStatus(audioMode, activeReader, 4102);
	}

	protected void onAudioDeviceDetached() {
		Logger.debug("AudioTerminal", "AudioTerminal audioDeviceDetached");
		for (AudioReader reader : readers) {
			reader.disconnect();
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_SHOW_UI);
	}

	private static SharedPreferences prefs;

	@Override
	public void initialize() {
		if (initialized) {
			Logger.debug("AudioTerminal", "AudioTerminal has initializationed.");
			return;
		}
		initialized = true;
		Logger.debug("AudioTerminal", "AudioTerminal initialization.");
		prefs = context.getSharedPreferences("smart_card", Context.MODE_PRIVATE);
		lastReaderIndex = prefs.getInt("audio_last_reader", 0);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// IvrAudioReader.release clears its singleton, so a later initialize gets a fresh instance
		// while AcsAudioReader's survives.
		readers.add(IvrAudioReader.getInstance(context));
		readers.add(AcsAudioReader.getInstance(audioManager));
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.HEADSET_PLUG");
		filter.addAction("android.media.AUDIO_BECOMING_NOISY");
		context.registerReceiver(this.headsetReceiver, filter);
	}

	public void startDetection() {
		// Detection blocks for seconds (reader waits and 1 s sleeps), so it runs on a new thread;
		// it is skipped while a reader is already active.
		if (initialized && headsetPlugged && activeReader == null) {
			new Thread(new AudioDetectRunnable(this)).start();
		}
	}

	@Override
	public void destroy() {
		if (!initialized) {
			Logger.debug("AudioTerminal", "AudioTerminal has destoryed.");
			return;
		}
		initialized = false;
		Logger.debug("AudioTerminal", "AudioTerminal destory.");
		for (AudioReader reader : readers) {
			reader.release();
		}
		activeReader = null;
		readers.clear();
		context.unregisterReceiver(this.headsetReceiver);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("audio_last_reader", lastReaderIndex);
		editor.commit();
	}
}
