/*
 * Stand-in for the card issuer's key system, shared by the card stand-in (EtcCard) and the
 * backend stand-in: test master keys, per-card key diversification and the PBOC MAC. These are
 * test keys, not any real issuer's.
 */
package stub.card;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CardKeys {

    /** Master load key (DLK is diversified from it per card). */
    private static final byte[] MASTER_LOAD = hex("4C4F41444B45592D5445535430303031");
    /** Master TAC key. */
    private static final byte[] MASTER_TAC = hex("5441434B45592D544553543030303031");
    /** Master maintenance key (secure messaging for UPDATE BINARY). */
    private static final byte[] MASTER_MAINTAIN = hex("4D41494E4B45592D5445535430303031");

    private CardKeys() {
    }

    /** The card's 16-byte load key, from its 8-byte serial (file 0015 bytes 12-19). */
    public static byte[] loadKey(byte[] cardSerial) {
        return diversify(MASTER_LOAD, cardSerial);
    }

    public static byte[] tacKey(byte[] cardSerial) {
        return diversify(MASTER_TAC, cardSerial);
    }

    public static byte[] maintainKey(byte[] cardSerial) {
        return diversify(MASTER_MAINTAIN, cardSerial);
    }

    /** The card serial (8 bytes) from the 16-digit card number the app sends. */
    public static byte[] serialOf(String cardNo) {
        return hex(cardNo);
    }

    /** Load session key: 3DES of random(4) || online serial(2) || 80 00 under the load key. */
    public static byte[] loadSessionKey(byte[] loadKey, byte[] random4, byte[] serial2) {
        byte[] block = new byte[8];
        System.arraycopy(random4, 0, block, 0, 4);
        System.arraycopy(serial2, 0, block, 4, 2);
        block[6] = (byte) 0x80;
        return tripleDes(loadKey, block);
    }

    /** MAC1 of INITIALIZE FOR LOAD: balance(4) amount(4) 02 terminal(6) under the session key. */
    public static byte[] mac1(byte[] sessionKey, byte[] balance4, byte[] amount4, byte[] terminal6) {
        return mac(sessionKey, new byte[8], concat(balance4, amount4, new byte[]{2}, terminal6));
    }

    /** MAC2 of CREDIT FOR LOAD: amount(4) 02 terminal(6) date(4) time(3) under the session key. */
    public static byte[] mac2(byte[] sessionKey, byte[] amount4, byte[] terminal6, byte[] date4, byte[] time3) {
        return mac(sessionKey, new byte[8], concat(amount4, new byte[]{2}, terminal6, date4, time3));
    }

    /**
     * TAC of a load: new balance(4) serial(2) amount(4) 02 terminal(6) date(4) time(3), under the
     * left half XOR right half of the TAC key.
     */
    public static byte[] tac(byte[] tacKey, byte[] newBalance4, byte[] serial2, byte[] amount4,
                             byte[] terminal6, byte[] date4, byte[] time3) {
        byte[] key = new byte[8];
        for (int i = 0; i < 8; i++) {
            key[i] = (byte) (tacKey[i] ^ tacKey[i + 8]);
        }
        return mac(key, new byte[8], concat(newBalance4, serial2, amount4, new byte[]{2}, terminal6, date4, time3));
    }

    /**
     * The MAC of a secure-messaging command (e.g. 04 D6 95 18 04 + data): the header, Lc and data
     * under the maintenance key, with the card's 4-byte challenge followed by zeros as IV.
     */
    public static byte[] commandMac(byte[] maintainKey, byte[] challenge4, byte[] commandWithoutMac) {
        byte[] iv = new byte[8];
        System.arraycopy(challenge4, 0, iv, 0, 4);
        return mac(maintainKey, iv, commandWithoutMac);
    }

    /**
     * PBOC MAC: data padded with 80 00.. to whole blocks, DES-CBC from iv; a 16-byte key finishes
     * the last block with 3DES (ISO 9797-1 algorithm 3). The first 4 bytes are the MAC.
     */
    public static byte[] mac(byte[] key, byte[] iv, byte[] data) {
        int length = (data.length / 8 + 1) * 8;
        byte[] padded = Arrays.copyOf(data, length);
        padded[data.length] = (byte) 0x80;
        byte[] left = Arrays.copyOf(key, 8);
        byte[] block = iv.clone();
        for (int offset = 0; offset < length; offset += 8) {
            for (int i = 0; i < 8; i++) {
                block[i] ^= padded[offset + i];
            }
            boolean last = offset + 8 == length;
            block = (last && key.length == 16) ? tripleDes(key, block) : des(left, block);
        }
        return Arrays.copyOf(block, 4);
    }

    private static byte[] diversify(byte[] master, byte[] serial8) {
        byte[] inverted = new byte[8];
        for (int i = 0; i < 8; i++) {
            inverted[i] = (byte) ~serial8[i];
        }
        return concat(tripleDes(master, serial8), tripleDes(master, inverted));
    }

    private static byte[] des(byte[] key8, byte[] block) {
        return crypt("DES", key8, block);
    }

    private static byte[] tripleDes(byte[] key16, byte[] block) {
        byte[] key24 = concat(key16, Arrays.copyOf(key16, 8));
        return crypt("DESede", key24, block);
    }

    private static byte[] crypt(String algorithm, byte[] key, byte[] block) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm));
            return cipher.doFinal(block);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, pos, part.length);
            pos += part.length;
        }
        return all;
    }

    public static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
