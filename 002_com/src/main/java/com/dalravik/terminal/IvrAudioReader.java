/*
 * Wraps a reader driven by a HeadsetDetector. detectReader registers the detector and waits up to
 * 5 s for onEvent to report whether the device was recognized. transceive sends commands through
 * the detector's CPU channel. onEvent and disconnect both notify the class monitor that
 * detectReader waits on, so either ends the wait early. recognized backs isAvailable, and
 * readerReady backs getStatus.
 */
package com.dalravik.terminal;

import android.content.Context;
import android.os.SystemClock;

import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;
import com.i.headset.HeadsetDetector;
import com.i.headset.HeadsetEvent;
import com.i.headset.StateListener;
import com.peltania.protocol.ApduResponse;
import com.alverio.client.SmartCardConfig.DeviceInfo;

public class IvrAudioReader extends AudioReader implements StateListener {
	private static IvrAudioReader instance;
	private HeadsetDetector ivrDevice;

	private boolean opened;
	private boolean recognized;
	private boolean readerReady;

	private long lastCommandTime;

	private IvrAudioReader(Context context) {
		ivrDevice = new HeadsetDetector(context, this, 1);
		setReaderInfo(new DeviceInfo("英诺尔音频读卡器", "A-XM"));
	}

	public static IvrAudioReader getInstance(Context context) {
		if (instance == null) {
			synchronized (IvrAudioReader.class) {
				if (instance == null) {
					instance = new IvrAudioReader(context);
				}
			}
		}
		return instance;
	}

	@Override
	public synchronized ApduResponse transceive(byte[] command) {
		long now = SystemClock.uptimeMillis();
		// After more than 10 s idle the CPU channel is reopened first; for example, last at 5 000
		// ms and now 16 000 ms gives 11 000. A non-zero open result comes back as the response
		// bytes.
		if (now - lastCommandTime > 10_000) {
			Logger.debug("AudioXminnovReader", "IvrJackService openApdu...");
			ivrDevice.disableCpu();
			int ret = ivrDevice.enableCpu();
			if (ret != 0) {
				Logger.debug("AudioXminnovReader", "IvrJackService openApdu error. ret: " + ret);
				return new ApduResponse(ByteUtils.toBytes(ret));
			}
			Logger.debug("AudioXminnovReader", "IvrJackService openApdu success.");
		}
		lastCommandTime = now;
		// Single-element array used as an out parameter for the reply.
		byte[][] apduResponse = new byte[1][];
		int ret = ivrDevice.communicate(command, apduResponse);
		if (ret != 0) {
			// Zeroing forces the next call to reopen the channel.
			lastCommandTime = 0;
			Logger.debug("AudioXminnovReader", "IvrJackService sendApdu error. ret: " + ret);
			return new ApduResponse(ByteUtils.toBytes(ret));
		}
		Logger.debug("AudioXminnovReader", "IvrJackService sendApdu success.");
		return new ApduResponse(apduResponse[0]);
	}

	@Override
	public void onUnplugged() {
	}

	@Override
	public void onEvent(HeadsetEvent event) {
		switch (event) {
			// Returns without notifying, so detectReader keeps waiting for a later event.
			case ijsDetecting: {
				recognized = false;
				Logger.debug("AudioXminnovReader", "IvrJackStatus Device deteting... 英诺尔音频读卡设备 正在识别设备");
				return;
			}
			case ijsRecognized: {
				recognized = true;
				Logger.debug("AudioXminnovReader", "IvrJackStatus Device recognized... 英诺尔音频读卡设备 设备已识别");
				break;
			}
			case ijsUnRecognized: {
				recognized = false;
				Logger.debug("AudioXminnovReader", "IvrJackStatus Device unrecognized... 英诺尔音频读卡设备 设备未识别");
				break;
			}
			case ijsPlugout: {
				recognized = false;
				Logger.debug("AudioXminnovReader", "IvrJackStatus Device disconnected... 英诺尔音频读卡设备 设备已拨出");
			}
		}
		try {
			if (!recognized) {
				disconnect();
			}
			else {
				int ret = ivrDevice.enableCpu();
				// Ready only on this exact return code from enableCpu.
				readerReady = (ret == -0x00CD);
			}
			synchronized (IvrAudioReader.class) {
				IvrAudioReader.class.notifyAll();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRecognized() {
	}

	@Override
	public boolean detectReader() {
		try {
			// Unregistering first lets a repeat detection register afresh.
			if (opened) {
				ivrDevice.unregister();
			}
			opened = true;
			ivrDevice.register();
			synchronized (IvrAudioReader.class) {
				IvrAudioReader.class.wait(5000);
			}
		}
		catch (Exception e) {
			disconnect();
			e.printStackTrace();
		}
		// When the device was not recognized, the detector is unregistered again through
		// disconnect.
		if (!recognized) {
			disconnect();
		}
		return recognized;
	}

	@Override
	public int getStatus() {
		return (readerReady ? 1 : 0);
	}

	@Override
	public void disconnect() {
		// Notifying first releases any detectReader still waiting.
		synchronized (IvrAudioReader.class) {
			IvrAudioReader.class.notifyAll();
		}
		readerReady = false;
		try {
			if (opened) {
				opened = false;
				ivrDevice.unregister();
			}
			recognized = false;
		}
		catch (Exception e) {
			recognized = false;
			e.printStackTrace();
		}
	}

	@Override
	public void release() {
		disconnect();
		// The next getInstance builds a new reader with a new detector.
		instance = null;
	}

	@Override
	public boolean isAvailable() {
		return recognized;
	}

	@Override
	public int getType() {
		return 1;
	}
}
