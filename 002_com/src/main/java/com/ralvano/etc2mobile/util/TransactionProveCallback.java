/*
 * Receives the card's reply to the load command issued by sendLoadCommand. A reported code sends
 * code 5; success sends code 0 and then starts the re-read and server notification through
 * startLoad.
 */
package com.ralvano.etc2mobile.util;

import android.util.Log;

import com.alverio.client.ByteResponseHandler;

import java.util.Arrays;

class TransactionProveCallback extends ByteResponseHandler {
    final SuTongCardLoader loader;
    final long amount;
    final byte[] cardNumber;
    final String timeStamp;
    final byte[] mac;

    TransactionProveCallback(SuTongCardLoader loader, long amount, byte[] cardNumber, String timeStamp, byte[] mac) {
        this.loader = loader;
        this.amount = amount;
        this.cardNumber = cardNumber;
        this.timeStamp = timeStamp;
        this.mac = mac;
    }

    @Override
    protected void onCode(int value) {
        loader.callback.onResult(5, "读写卡失败，请重试！");
        Log.i("SuTongCardLoad", "load--5-- load onFailure");
    }

    @Override
    protected void onData(byte[] data) {
        Log.i("SuTongCardLoad", "load--5-- load onSuccess");

        // The caller hears of success before the re-read, and nothing from the later steps is
        // reported to it.
        loader.callback.onResult(0, "");
        // amount carries the pre-load balance, the amount bytes become the load money, and the
        // first four reply bytes go on as the TAC.
        loader.startLoad(amount, ByteUtils.bytesToLong(cardNumber), timeStamp, mac, Arrays.copyOfRange(data, 0, 4));
    }
}
