/*
 * Stand-in for the app's backend, for development and tests: the load key and MACs of the
 * electronic purse (PBOC load), shared by the backend stand-in (PayApi) and the card stand-in.
 */
package stub.server;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * PBOC load (圈存) as the card and the backend compute it: a session key from the card's random
 * and online serial under the 16-byte load key, then a DES CBC-MAC (ISO 9797-1 padding 2,
 * zero IV) whose first 4 bytes are the MAC.
 * <ul>
 * <li>MAC1 (card, INITIALIZE FOR LOAD) over balance before (4) || amount (4) || 02 || terminal (6)</li>
 * <li>MAC2 (backend, for CREDIT FOR LOAD) over amount (4) || 02 || terminal (6) || date (4) || time (3)</li>
 * <li>TAC (card, after the credit) over balance after (4) || serial (2) || amount (4) || 02 ||
 * terminal (6) || date (4) || time (3), with the session key.</li>
 * </ul>
 */
public final class PurseCrypto {

    /** The load key every stand-in card holds (DLK, 16 bytes). */
    public static final byte[] LOAD_KEY = hex("3F2A5C7E91B4D6088E1A2B3C4D5E6F70");

    private PurseCrypto() {
    }

    /** Session key: 3DES of random (4) || online serial (2) || 80 00 under the load key. */
    public static byte[] sessionKey(byte[] random4, byte[] serial2) {
        byte[] input = new byte[8];
        System.arraycopy(random4, 0, input, 0, 4);
        System.arraycopy(serial2, 0, input, 4, 2);
        input[6] = (byte) 0x80;
        input[7] = 0x00;
        byte[] key24 = new byte[24];
        System.arraycopy(LOAD_KEY, 0, key24, 0, 16);
        System.arraycopy(LOAD_KEY, 0, key24, 16, 8);
        return crypt("DESede/ECB/NoPadding", key24, input, null);
    }

    public static byte[] mac1(byte[] sessionKey, long balanceBefore, long amount, byte[] terminal6) {
        return mac(sessionKey, concat(int4(balanceBefore), int4(amount), new byte[] {0x02}, terminal6));
    }

    public static byte[] mac2(byte[] sessionKey, long amount, byte[] terminal6, byte[] date4, byte[] time3) {
        return mac(sessionKey, concat(int4(amount), new byte[] {0x02}, terminal6, date4, time3));
    }

    public static byte[] tac(byte[] sessionKey, long balanceAfter, byte[] serial2, long amount, byte[] terminal6,
                             byte[] date4, byte[] time3) {
        return mac(sessionKey, concat(int4(balanceAfter), serial2, int4(amount), new byte[] {0x02}, terminal6, date4, time3));
    }

    /** DES CBC-MAC with ISO 9797-1 padding method 2; the first 4 bytes. */
    public static byte[] mac(byte[] key8, byte[] data) {
        int length = (data.length / 8 + 1) * 8;
        byte[] padded = new byte[length];
        System.arraycopy(data, 0, padded, 0, data.length);
        padded[data.length] = (byte) 0x80;
        byte[] out = crypt("DES/CBC/NoPadding", key8, padded, new byte[8]);
        byte[] mac = new byte[4];
        System.arraycopy(out, out.length - 8, mac, 0, 4);
        return mac;
    }

    /** Terminal number (6 bytes) of a decimal terminalNo: 00 00 00 00 hi lo. */
    public static byte[] terminal(int terminalNo) {
        return new byte[] {0, 0, 0, 0, (byte) (terminalNo >> 8), (byte) terminalNo};
    }

    public static byte[] int4(long value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] all = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, at, p.length);
            at += p.length;
        }
        return all;
    }

    static byte[] hex(String text) {
        byte[] b = new byte[text.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static byte[] crypt(String transformation, byte[] key, byte[] data, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(key, transformation.startsWith("DESede") ? "DESede" : "DES");
            if (iv == null) {
                cipher.init(Cipher.ENCRYPT_MODE, spec);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
