/*
 * Turns headset broadcasts into terminal state. A plug with state 1 records the current volume and
 * broadcasts 4096. Audio-becoming-noisy is treated as the unplug: it clears the active reader if
 * one was active, broadcasts 4103 and runs detach.
 */
package com.dalravik.terminal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.alverio.core.util.Logger;

class HeadsetPlugReceiver extends BroadcastReceiver {
	final AudioTerminal terminal;

	HeadsetPlugReceiver(AudioTerminal terminal) {
		super();
		this.terminal = terminal;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
			// Other plug states, including unplug, are ignored here; unplugging is handled through
			// the noisy broadcast.
			if (intent.getIntExtra("state", 0) == 1) {
				terminal.headsetPlugged = true;
				Logger.debug("AudioTerminal", "ACTION_HEADSET_PLUG plugged: " + terminal.headsetPlugged);
				// Read before onAudioDeviceAttached raises the volume, so detach can restore the
				// user's level.
				terminal.savedVolume = terminal.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				System.out.println("currentVolume: " + terminal.savedVolume);
				MobileTerminalManager.broadcastTerminalStatus(AudioTerminal.audioMode, null, 4096);
			}
		}
		else {
			if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
				terminal.headsetPlugged = false;
				if (terminal.audioReaderActive) {
					terminal.activeReader = null;
					terminal.audioReaderActive = false;
					Logger.debug("AudioTerminal", "ACTION_HEADSET_PLUG plugged: " + terminal.headsetPlugged);
				}
				MobileTerminalManager.broadcastTerminalStatus(AudioTerminal.audioMode, null, 4103);
				terminal.onAudioDeviceDetached();
			}
		}
	}
}
