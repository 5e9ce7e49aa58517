/*
 * Combines the first two array bytes, little-endian, into a signed short.
 */
package com.ralvano.etc2mobile.util;

public class ByteUtil {
	public static short bytesToShort(byte[] bytes) {
		 return (short)((bytes[0] & 0xFF | (bytes[1] << 8) & 0xFF00) & 0xFFFF);
	}
}
