package com.alverio.core.util;

/**
 * Byte helpers of the card stack: hex text, big-endian numbers and byte sums. Multi-byte numbers
 * are big-endian throughout, as the card sends them.
 */
public class ByteUtils {

    /**
     * Upper-case hex without separators, e.g. {0x0A, 0xFF} gives "0AFF"; null gives "".
     */
    public static String toHexString(byte[] data) {
        return com.ralvano.etc2mobile.util.ByteUtils.toHexString(data);
    }

    public static String toHex(byte[] data) {
        return toHexString(data);
    }

    /**
     * Upper-case hex with sep between bytes, e.g. "0A FF"; null gives "".
     */
    public static String toHex(byte[] data, String sep) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                if (i > 0) {
                    sb.append(sep);
                }
                sb.append(String.format("%02X", data[i] & 0xFF));
            }
        }
        return sb.toString();
    }

    /**
     * Hex with a space between bytes, for logs.
     */
    public static String toDisplayString(byte[] data) {
        return toHex(data, " ");
    }

    /**
     * The four bytes of value, big-endian: 0xAA04 gives 00 00 AA 04.
     */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * Big-endian int of up to four bytes, e.g. 00 00 01 00 gives 256.
     */
    public static int toInt(byte[] data) {
        return (int) bytesToLong(data);
    }

    /**
     * Big-endian unsigned number of up to eight bytes; null or empty gives 0.
     */
    public static long bytesToLong(byte[] data) {
        return com.ralvano.etc2mobile.util.ByteUtils.bytesToLong(data);
    }

    /**
     * The low byte of the sum of count bytes from offset.
     */
    public static byte sumBytes(byte[] data, int offset, int count) {
        int sum = 0;
        for (int i = offset; i < offset + count; i++) {
            sum += data[i];
        }
        return (byte) sum;
    }
}
