/*
 * Carries the outcome of card operations: a shared status plus either one reply payload
 * (ItemResult) or an ordered list of record payloads (DirResult), each with a hex-style toString
 * for logging.
 */
package com.peltania.apdu;

import com.alverio.core.util.ByteUtils;

import java.util.List;

public abstract class ApduResult {
	/**
	 * CardServiceImpl sets this to 0xAA00 on success, 0xAA03 when no reply came, or else the
	 * card's own status word.
	 */
	public int status;

	public static class ItemResult extends ApduResult {
		public byte[] data;

		@Override
		public String toString() {
			return "Result4Item [data=" + (data == null ? "null" : ByteUtils.toHexString(data)) + "]";
		}
	}

	public static class DirResult extends ApduResult {
		public List<byte[]> records;

		public DirResult() {}

		public DirResult(int status, List<byte[]> records) {
			this.status = status;
			this.records = records;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			if (records != null) {
				for (byte[] r : records) {
					sb.append("\n" + ByteUtils.toDisplayString(r));
				}
			}
			return "Result4Dir [data=" + sb.toString() + "]";
		}

	}
}
