package com.peltania.protocol;

/**
 * A card reply as the reader returned it: data followed by the status word SW1 SW2. getData keeps
 * the status word, so callers that want the data alone drop the last two bytes.
 */
public class ApduResponse {
	private final byte[] raw;

	/**
	 * A null or one-byte reply has no status word; getStatusWord then gives -1.
	 */
	public ApduResponse(byte[] raw) {
		this.raw = raw;
	}

	public byte[] getData() {
		return raw;
	}

	public int getSw1() {
		return raw != null && raw.length >= 2 ? raw[raw.length - 2] & 0xFF : -1;
	}

	public int getSw2() {
		return raw != null && raw.length >= 2 ? raw[raw.length - 1] & 0xFF : -1;
	}

	public int getStatusWord() {
		return raw != null && raw.length >= 2 ? (getSw1() << 8) | getSw2() : -1;
	}
}
