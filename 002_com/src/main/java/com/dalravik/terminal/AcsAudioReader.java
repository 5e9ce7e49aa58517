/*
 * Drives a jack-connected card reader through one driver object and turns its callbacks into a
 * blocking request and response call. detectReader installs status listeners and waits up to 8 s
 * for a status packet. getStatus then installs the listeners that carry commands. transceive
 * stores the command in pendingApdu and blocks until AcsResponseListener or an error path hands
 * back bytes through onResponse. The listener classes write the package-private fields directly,
 * so those fields are the state shared with them.
 */
package com.dalravik.terminal;

import android.media.AudioManager;
import android.os.SystemClock;

import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;
import com.peltania.protocol.ApduResponse;
import com.alverio.client.SmartCardConfig.DeviceInfo;

public class AcsAudioReader extends AudioReader {
	private static AcsAudioReader instance;
	private com.dalravik.uart.AudioReader jackDriver;

	/**
	 * Also the monitor transceive waits on; onResponse synchronizes on it, so it has to be
	 * non-null by the time any response arrives.
	 */
	byte[] pendingApdu;
	private ApduResponse response;
	private long lastApduTime;
	/**
	 * Refreshed by the reset and data listeners, which restarts transceive's 10 s wait window
	 * while the reset sequence is still progressing.
	 */
	long lastActivityTime;
	boolean statusError;
	boolean deviceReady;
	boolean responseReceived;

	int retryLimit = 0x8f;

	private AcsAudioReader(AudioManager audioManager) {
		jackDriver = new com.dalravik.uart.AudioReader(audioManager);
		setReaderInfo(new DeviceInfo("龙杰音频读卡器", "A-ACS"));
	}

	public static AcsAudioReader getInstance(AudioManager audioManager) {
		if (instance == null) {
			synchronized (AcsAudioReader.class) {
				if (instance == null) {
					instance = new AcsAudioReader(audioManager);
				}
			}
		}
		return instance;
	}

	final void onResponse(byte[] responseApdu) {
		response = new ApduResponse(responseApdu);
		synchronized (pendingApdu) {
			pendingApdu.notifyAll();
		}
	}

	@Override
	public synchronized ApduResponse transceive(byte[] command) {
		pendingApdu = command;
		responseReceived = false;
		response = null;
		long now = SystemClock.uptimeMillis();
		// More than 30 s idle resets the link instead of sending; for example, last at 100 000 ms
		// and now 135 000 ms gives 35 000. The reset and data listeners installed by getStatus
		// then send retryLimit and pendingApdu.
		if (now - lastApduTime > 30_000) {
			Logger.debug("AudioAcsReader", "JackReader reset...");
			jackDriver.startDefault();
		}
		else {
			jackDriver.sendCommand(10_000, command);
		}
		lastActivityTime = now;
		lastApduTime = lastActivityTime;
		try {
			// Being woken does not end the wait by itself; the loop exits once responseReceived is
			// set or 10 s pass since lastActivityTime.
			while (!responseReceived && SystemClock.uptimeMillis() - lastActivityTime < 10_000) {
				Logger.debug("AudioAcsReader", "JackReader wait...");
				synchronized (command) {
					command.wait(10_000);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// A timeout with no response yields the same fixed error bytes the listeners report on
		// send failure.
		if (response == null) {
			response = new ApduResponse(ByteUtils.toBytes(0xaa03));
		}
		return response;
	}

	@Override
	public boolean detectReader() {
		deviceReady = false;
		jackDriver.setCompletionListener(new AcsStatusListener(this));
		jackDriver.setPacketListener(new AcsStatusAvailableListener(this));
		jackDriver.setSilent(false);
		jackDriver.start2();
		jackDriver.startDefault();

		synchronized (AcsAudioReader.class) {
			try {
				// Ended early when AcsStatusAvailableListener or disconnect notifies this class
				// monitor.
				AcsAudioReader.class.wait(8_000);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		jackDriver.setSilent(true);
		jackDriver.stop();
		return deviceReady;
	}

	@Override
	public int getStatus() {
		jackDriver.setSilent(false);
		jackDriver.start2();
		jackDriver.setCompletionListener(new AcsResetListener(this));
		jackDriver.setDataListener(new AcsAtrListener(this));
		jackDriver.setRawDataListener(new AcsResponseListener(this));
		// statusError comes from the last status packet seen during detectReader.
		return statusError ? 1 : 0;
	}

	@Override
	public void disconnect() {
		synchronized (AcsAudioReader.class) {
			AcsAudioReader.class.notifyAll();
		}
		jackDriver.stop();
		deviceReady = false;
		jackDriver.setSilent(true);
	}

	@Override
	public void release() {
		disconnect();
	}

	@Override
	public boolean isAvailable() {
		return deviceReady;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public DeviceInfo getReaderInfo() {
		return new DeviceInfo("龙杰音频读卡器", "A-ACS");
	}
}
