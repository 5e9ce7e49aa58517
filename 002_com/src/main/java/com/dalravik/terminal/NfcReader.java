package com.dalravik.terminal;

import android.nfc.tech.IsoDep;

import com.alverio.client.SmartCardConfig.DeviceInfo;
import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;
import com.peltania.protocol.ApduResponse;

import java.io.IOException;

/**
 * A card held to the phone's NFC antenna. It is available while the tag stays connected; a lost
 * tag answers 0xAA02 (card not placed right).
 */
class NfcReader extends AudioReader {
	private final IsoDep isoDep;

	NfcReader(IsoDep isoDep) {
		this.isoDep = isoDep;
		setReaderInfo(new DeviceInfo("手机NFC", "NFC"));
	}

	@Override
	public synchronized ApduResponse transceive(byte[] command) {
		try {
			return new ApduResponse(isoDep.transceive(command));
		}
		catch (IOException e) {
			Logger.warn("NfcReader", "IsoDep transceive error. " + e);
			release();
			return new ApduResponse(ByteUtils.toBytes(0xaa02));
		}
	}

	@Override
	public void disconnect() {
		try {
			isoDep.close();
		}
		catch (IOException e) {
			Logger.warn("NfcReader", "IsoDep close error. " + e);
		}
	}

	@Override
	public void release() {
		disconnect();
	}

	@Override
	public boolean isAvailable() {
		return isoDep.isConnected();
	}

	@Override
	public int getType() {
		return 2;
	}
}
