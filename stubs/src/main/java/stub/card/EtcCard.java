/*
 * Stand-in for a PBOC ETC (road toll) CPU card, which can't be had here: it answers the APDUs the
 * app sends (select, verify PIN, files 0015/0016/0018, electronic purse balance, challenge,
 * initialize/credit for load with MAC1/MAC2/TAC, transaction proof, validity update by secure
 * messaging) from its own state, under the test keys of CardKeys that the backend stand-in shares.
 */
package stub.card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EtcCard {

    public static final String PIN = "123456";
    /** Purse limit in fen. */
    public static final long PURSE_LIMIT = 0x7FFFFFFFL;

    private static final int SW_OK = 0x9000;

    /** 43 bytes: issuer 0-7 (its first 4 bytes name the card kind), type, version, net 10-11,
     * serial 12-19, open 20-23, end 24-27, plate 28-39, user type, FCI. */
    private final byte[] file0015 = new byte[43];
    private final byte[] file0016 = new byte[55];
    /** File 0018, newest first, 23 bytes each. */
    private final List<byte[]> records = new ArrayList<byte[]>();
    /** Load transaction proofs (MAC2 + TAC) by the serial they used. */
    private final Map<Integer, byte[]> proofs = new HashMap<Integer, byte[]>();
    private final Random random = new Random();

    private long balance;
    private int onlineSerial;
    private int offlineSerial;

    private boolean mfSelected;
    private boolean adfSelected;
    private boolean verified;
    private int currentRecord;
    private byte[] challenge;
    private PendingLoad pendingLoad;

    private static class PendingLoad {
        byte[] amount;
        byte[] terminal;
        byte[] sessionKey;
    }

    /**
     * A card with its printed 20-digit number (network "1101" + 16 digits), the name code of its
     * kind (e.g. "B1B1BEA9"), balance in fen and validity dates yyyyMMdd.
     */
    public EtcCard(String number, String kindCode, long balance, String openDate, String endDate) {
        System.arraycopy(CardKeys.hex(kindCode + "00000000"), 0, file0015, 0, 8);
        file0015[8] = 0x17;
        file0015[9] = 0x40;
        System.arraycopy(CardKeys.hex(number.substring(0, 4)), 0, file0015, 10, 2);
        System.arraycopy(CardKeys.hex(number.substring(4)), 0, file0015, 12, 8);
        System.arraycopy(CardKeys.hex(openDate), 0, file0015, 20, 4);
        System.arraycopy(CardKeys.hex(endDate), 0, file0015, 24, 4);
        this.balance = balance;
        this.onlineSerial = 1;
    }

    /** A 速通卡 with the given number and balance, valid from 2015-03-18 to 2035-03-18. */
    public static EtcCard of(String number, long balance) {
        return new EtcCard(number, "B1B1BEA9", balance, "20150318", "20350318");
    }

    // ---- state the tests look at or set ----

    public synchronized long balance() {
        return balance;
    }

    /** The validity end date, yyyyMMdd. */
    public synchronized String endDate() {
        return CardKeys.hex(Arrays.copyOfRange(file0015, 24, 28));
    }

    public synchronized List<byte[]> records() {
        return new ArrayList<byte[]>(records);
    }

    /** The 8-byte card serial the keys are diversified from. */
    public synchronized byte[] serial() {
        return Arrays.copyOfRange(file0015, 12, 20);
    }

    /**
     * Adds a record as a past transaction (newest first): kind 02 load, 06 purchase, 09 complex
     * purchase; date yyyyMMdd, time HHmmss. The balance goes up by a load and down by a purchase.
     */
    public synchronized void addRecord(int kind, long amount, String date, String time) {
        int serial = kind == 2 ? onlineSerial++ : offlineSerial++;
        balance += kind == 2 ? amount : -amount;
        records.add(0, record(serial, amount, kind, new byte[6], CardKeys.hex(date), CardKeys.hex(time)));
    }

    // ---- APDUs ----

    /** Answers one command APDU with its reply (data, then SW1 SW2). */
    public synchronized byte[] process(byte[] apdu) {
        if (apdu.length < 4) {
            return sw(0x6700);
        }
        int cla = apdu[0] & 0xFF;
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = dataOf(apdu);
        if (cla == 0x00 && ins == 0xA4) {
            return select(data);
        } else if (cla == 0x00 && ins == 0x20) {
            return verify(data);
        } else if (cla == 0x00 && ins == 0xB0) {
            return readBinary(p1, p2, leOf(apdu));
        } else if (cla == 0x00 && ins == 0xB2) {
            return readRecord(p1, p2);
        } else if (cla == 0x00 && ins == 0x84) {
            return getChallenge(p2 == 0 ? leOf(apdu) : 0);
        } else if (cla == 0x80 && ins == 0x5C) {
            return getBalance(p2);
        } else if (cla == 0x80 && ins == 0x50) {
            return initializeForLoad(p2, data);
        } else if (cla == 0x80 && ins == 0x52) {
            return creditForLoad(data);
        } else if (cla == 0x80 && ins == 0x5A) {
            return transactionProof(p2, data);
        } else if (cla == 0x04 && ins == 0xD6) {
            return updateBinary(apdu, p1, p2, data);
        }
        return sw(0x6D00);
    }

    private byte[] select(byte[] fid) {
        pendingLoad = null;
        challenge = null;
        if (Arrays.equals(fid, new byte[]{0x3F, 0x00})) {
            mfSelected = true;
            adfSelected = false;
        } else if (Arrays.equals(fid, new byte[]{0x10, 0x01})) {
            adfSelected = true;
            mfSelected = false;
        } else {
            return sw(0x6A82);
        }
        verified = false;
        currentRecord = 0;
        return sw(SW_OK);
    }

    private byte[] verify(byte[] pin) {
        if (!adfSelected && !mfSelected) {
            return sw(0x6985);
        }
        if (!Arrays.equals(pin, PIN.getBytes())) {
            return sw(0x63C2);
        }
        verified = true;
        return sw(SW_OK);
    }

    private byte[] readBinary(int p1, int offset, int le) {
        byte[] file;
        if (p1 == 0x95 && adfSelected) {
            file = file0015;
        } else if (p1 == 0x96 && mfSelected) {
            file = file0016;
        } else {
            return sw(0x6A82);
        }
        if (offset >= file.length) {
            return sw(0x6B00);
        }
        int length = le == 0 ? file.length - offset : Math.min(le, file.length - offset);
        return ok(Arrays.copyOfRange(file, offset, offset + length));
    }

    private byte[] readRecord(int number, int p2) {
        if (!adfSelected || p2 != ((0x18 << 3) | 0x04)) {
            return sw(0x6A82);
        }
        if (!verified) {
            return sw(0x6982);
        }
        if (number == 0) {
            number = currentRecord;
        }
        if (number < 1 || number > records.size()) {
            return sw(0x6A83);
        }
        currentRecord = number;
        return ok(records.get(number - 1).clone());
    }

    private byte[] getChallenge(int le) {
        if (le != 4 && le != 8) {
            return sw(0x6700);
        }
        challenge = new byte[le];
        random.nextBytes(challenge);
        return ok(challenge.clone());
    }

    private byte[] getBalance(int p2) {
        if (!adfSelected || p2 != 0x02) {
            return sw(0x6A82);
        }
        return ok(int4(balance));
    }

    private byte[] initializeForLoad(int p2, byte[] data) {
        pendingLoad = null;
        if (!adfSelected || p2 != 0x02 || data.length != 11) {
            return sw(0x6A86);
        }
        if (!verified) {
            return sw(0x6982);
        }
        byte[] amount = Arrays.copyOfRange(data, 1, 5);
        if (balance + toLong(amount) > PURSE_LIMIT) {
            return sw(0x9402);
        }
        byte[] terminal = Arrays.copyOfRange(data, 5, 11);
        byte[] rand = new byte[4];
        random.nextBytes(rand);
        byte[] serial = int2(onlineSerial);
        byte[] sessionKey = CardKeys.loadSessionKey(CardKeys.loadKey(serial()), rand, serial);
        byte[] balance4 = int4(balance);
        byte[] mac1 = CardKeys.mac1(sessionKey, balance4, amount, terminal);
        PendingLoad load = new PendingLoad();
        load.amount = amount;
        load.terminal = terminal;
        load.sessionKey = sessionKey;
        pendingLoad = load;
        // balance, online serial, key version, algorithm, random, MAC1
        return ok(CardKeys.concat(balance4, serial, new byte[]{0x01, 0x00}, rand, mac1));
    }

    private byte[] creditForLoad(byte[] data) {
        PendingLoad load = pendingLoad;
        pendingLoad = null;
        if (load == null) {
            return sw(0x6901);
        }
        if (data.length != 11) {
            return sw(0x6700);
        }
        byte[] date = Arrays.copyOfRange(data, 0, 4);
        byte[] time = Arrays.copyOfRange(data, 4, 7);
        byte[] mac2 = Arrays.copyOfRange(data, 7, 11);
        if (!Arrays.equals(mac2, CardKeys.mac2(load.sessionKey, load.amount, load.terminal, date, time))) {
            return sw(0x9302);
        }
        int serial = onlineSerial++;
        long amount = toLong(load.amount);
        balance += amount;
        byte[] tac = CardKeys.tac(CardKeys.tacKey(serial()), int4(balance), int2(serial), load.amount,
                load.terminal, date, time);
        records.add(0, record(serial, amount, 2, load.terminal, date, time));
        proofs.put(serial, CardKeys.concat(mac2, tac));
        return ok(tac);
    }

    private byte[] transactionProof(int kind, byte[] data) {
        if (!adfSelected || kind != 0x02 || data.length != 2) {
            return sw(0x6A86);
        }
        if (!verified) {
            return sw(0x6982);
        }
        byte[] proof = proofs.get((int) toLong(data));
        return proof == null ? sw(0x9406) : ok(proof.clone());
    }

    /**
     * 04 D6 95 off Lc data MAC: writes data into file 0015 at off when the MAC over the command
     * (without the MAC) under the maintenance key and the last challenge is right.
     */
    private byte[] updateBinary(byte[] apdu, int p1, int offset, byte[] data) {
        byte[] lastChallenge = challenge;
        challenge = null;
        if (p1 != 0x95 || !adfSelected) {
            return sw(0x6A82);
        }
        if (lastChallenge == null || data.length < 5) {
            return sw(0x6985);
        }
        byte[] content = Arrays.copyOf(data, data.length - 4);
        byte[] mac = Arrays.copyOfRange(data, data.length - 4, data.length);
        byte[] signed = Arrays.copyOf(apdu, 5 + content.length);
        if (!Arrays.equals(mac, CardKeys.commandMac(CardKeys.maintainKey(serial()),
                Arrays.copyOf(lastChallenge, 4), signed))) {
            return sw(0x6988);
        }
        if (offset + content.length > file0015.length) {
            return sw(0x6B00);
        }
        System.arraycopy(content, 0, file0015, offset, content.length);
        return sw(SW_OK);
    }

    // ---- helpers ----

    private static byte[] record(int serial, long amount, int kind, byte[] terminal, byte[] date, byte[] time) {
        return CardKeys.concat(int2(serial), new byte[3], int4(amount), new byte[]{(byte) kind}, terminal, date, time);
    }

    /** The data field of a case 3 or 4 command, else empty. */
    private static byte[] dataOf(byte[] apdu) {
        if (apdu.length <= 5) {
            return new byte[0];
        }
        int lc = apdu[4] & 0xFF;
        return Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + lc));
    }

    /** Le of a case 2 command (0 when absent). */
    private static int leOf(byte[] apdu) {
        return apdu.length == 5 ? apdu[4] & 0xFF : 0;
    }

    private static byte[] ok(byte[] data) {
        return CardKeys.concat(data, sw(SW_OK));
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] int4(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static byte[] int2(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
