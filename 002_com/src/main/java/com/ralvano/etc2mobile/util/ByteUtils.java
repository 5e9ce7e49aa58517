/*
 * Converts between byte arrays and hex text, reads a big-endian unsigned number from bytes, and
 * copies byte ranges into new primitive or boxed arrays. Every method is static and keeps no
 * state.
 */
package com.ralvano.etc2mobile.util;

import android.annotation.SuppressLint;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class ByteUtils {
    // Each byte becomes exactly two uppercase hex digits with no separator, so {0x0A, -1} gives
    // "0AFF"; masking with 255 stops -1 from turning into "ffffffff". Null or empty input gives an
    // empty string.
    public static String toHexString(byte[] data) {
        String hexstring = "";
        if (data != null) {
            for (int j = 0; j < data.length; j++) {
                String hex = Integer.toHexString(data[j] & 255);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                hexstring = hexstring + hex.toUpperCase();
            }
        }
        return hexstring;
    }

    // The first pass counts hex digits only, so spaces and other separators are skipped. The array
    // holds (count + 1) / 2 bytes, and an odd count leaves the last low nibble zero, e.g. "AB C"
    // gives {0xAB, 0xC0}.
    public static byte[] hexToBytes(String str) {
        int i;
        int k = 0;
        for (i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= '0' && c <= '9') || ((c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))) {
                k++;
            }
        }
        byte[] buff = new byte[((k + 1) / 2)];
        k = 0;
        int j = 0;
        // True while the next digit is a high nibble; it flips after each hex digit, so pairs are
        // formed across any skipped characters.
        boolean s = true;
        for (i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                j = c - 48;
            } else if (c >= 'A' && c <= 'F') {
                j = (c - 65) + 10;
            } else if (c >= 'a' && c <= 'f') {
                j = (c - 97) + 10;
            } else {
                j = -1;
            }
            if (j >= 0) {
                if (s) {
                    buff[k] = (byte) (j << 4);
                } else {
                    buff[k] = (byte) (buff[k] | j);
                    k++;
                }
                if (!s) {
                    s = true;
                } else {
                    s = false;
                }
            }
        }
        return buff;
    }

    /**
     * Big-endian unsigned number of up to eight bytes, e.g. 00 00 01 00 gives 256; null or empty
     * gives 0.
     */
    public static long bytesToLong(byte[] data) {
        long value = 0;
        if (data != null) {
            for (byte b : data) {
                // Each step shifts the earlier bytes up by eight bits, so with more than eight
                // bytes only the last eight remain.
                value = (value << 8) | (b & 0xFF);
            }
        }
        return value;
    }

    // Copies src[offset] through src[offset + len - 1]; a range past either end of src throws
    // ArrayIndexOutOfBoundsException and a negative len throws NegativeArraySizeException.
    public static byte[] copyBytes(byte[] src, int offset, int len) {
        byte[] data = new byte[len];
        int j = 0;
        for (int i = offset; i < offset + len; i++) {
            data[j] = src[i];
            j++;
        }
        return data;
    }

    public static Byte[] copyBytesAsObjects(byte[] src, int offset, int len) {
        Byte[] data = new Byte[len];
        int j = 0;
        for (int i = offset; i < offset + len; i++) {
            data[j] = Byte.valueOf(src[i]);
            j++;
        }
        return data;
    }
}
