/*
 * Computes an MD5 digest and returns it as 32 lowercase hex characters. Both getMD5String
 * overloads feed one shared MessageDigest created in the static block, and the call to digest()
 * resets it for the next input.
 */
package com.ralvano.etc2mobile.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * 用来将字节转换成 16 进制表示的字符
	 */
	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	protected static MessageDigest digest =null;  
	
	static {
		
		digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			System.err.println(MD5Util.class.getName()
					+ "\ufffd\ufffd\u02bc\ufffd\ufffd\u02a7\ufffd\u0723\ufffdMessageDigest\ufffd\ufffd\u05a7\ufffd\ufffdMD5Util\ufffd\ufffd");
			e.printStackTrace();
		}
	}

	public static String getMD5String(String s) {
		// String.getBytes uses the platform default charset, so the same text can give different
		// digests where the defaults differ.
		return getMD5String(s.getBytes());
	}

	public static String getMD5String(byte[] bytes) {
		digest.update(bytes);
		return bufferToHexString(digest.digest());
	}
	private static String bufferToHex(byte bytes[], int m, int n) {
		StringBuffer stringBuffer = new StringBuffer(2 * n);
		int k = m + n;
		for (int l = m; l < k; l++) {
			appendHexPair(bytes[l], stringBuffer);
		}
		return stringBuffer.toString();
	}

	private static void appendHexPair(byte bt, StringBuffer stringBuffer) {
		// Masking before shifting keeps negative bytes in range: -1 is 0xff and gives 'f','f',
		// while 0x0a gives '0','a'.
		char c0 = hexDigits[(bt & 0xf0) >> 4];
		char c1 = hexDigits[bt & 0xf];
		stringBuffer.append(c0);
		stringBuffer.append(c1);
	}
	private static String bufferToHexString(byte[] bytes) {
		return bufferToHex(bytes, 0, bytes.length);
	}
}
