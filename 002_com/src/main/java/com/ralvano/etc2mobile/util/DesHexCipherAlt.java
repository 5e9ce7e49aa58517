/*
 * Offers the DES/CBC/PKCS5Padding cipher as two static calls, with a fixed eight-character IV and
 * uppercase hex text for the ciphertext. encrypt converts cipher output with toHex, and decrypt
 * converts hex back with fromHex before decrypting. The two calls differ on failure: encrypt hands
 * back its input unchanged when any step throws, while decrypt returns null. A null data argument
 * gives null from both.
 */
package com.ralvano.etc2mobile.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesHexCipherAlt {

    /**
     * 加密
     */
    public static String encrypt(String k, String d) {
        if (d == null)
            return null;
        String iv = "12345678";
        try {
            // DESKeySpec 使用 key 的前8个字节
            DESKeySpec desKeySpec = new DESKeySpec(k.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv2);
            // The hex text is twice the ciphertext length. For example, 16 plaintext bytes pad to
            // 24 ciphertext bytes and so give 48 hex characters, because PKCS5 always adds
            // padding.
            String str = toHex(cipher.doFinal(d.getBytes()));
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            // Returning d rather than null means that a key shorter than eight bytes, for example,
            // yields the original plaintext as the result.
            return d;
        }
    }

    /**
     * 转16进制
     */
    private static String toHex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; d != null && i < d.length; i++) {
            // Masking keeps bytes 0x80 to 0xFF positive, so 0x80 prints as "80" instead of a
            // sign-extended value.
            String str = Integer.toHexString(d[i] & 0xFF);
            if (str.length() == 1)
                sb.append('0');
            sb.append(str);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 解密
     */
    public static String decrypt(String k, String d) { // 解密
        if (null == d) {
            return null;
        }
        String iv = "12345678";
        // DESKeySpec 使用 key 的前8个字节
        try {
            DESKeySpec desKeySpec = new DESKeySpec(k.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv2);
            // new String decodes with the platform default charset. It round-trips encrypt's
            // getBytes only when both calls run under the same default.
            String str = new String(cipher.doFinal(fromHex(d.getBytes())));
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 转二进制
     */
    private static byte[] fromHex(byte[] d) {// 16进制转2进制
        // An odd-length input cannot pair into bytes. decrypt catches the exception and returns
        // null.
        if (d.length % 2 != 0)
            throw new IllegalArgumentException();
        byte[] b = new byte[d.length / 2];
        for (int i = 0; i < d.length; i += 2) {
            String item = new String(d, i, 2);
            // parseInt accepts upper- or lower-case digits. A non-hex pair throws
            // NumberFormatException, which decrypt likewise turns into null.
            b[i / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b;
    }
}
