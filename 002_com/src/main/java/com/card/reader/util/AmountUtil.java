package com.card.reader.util;

import com.alverio.core.util.ByteUtils;

public class AmountUtil {
    /**
     * An amount in fen as the four big-endian bytes the purse commands take, e.g. 100 gives
     * 00 00 00 64.
     */
    public static byte[] encodeAmount(int amount) {
        return ByteUtils.toBytes(amount);
    }
}
