/*
 * Third step of the load: takes the card's reply to the paired command from requestInitialize,
 * stores it on the card info and moves on to the server purse request.
 */
package com.ralvano.etc2mobile.util;

import android.util.Log;

import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.alverio.client.ByteResponseHandler;

class InitializeCallback extends ByteResponseHandler {
    final SuTongCardLoader loader;
    final SuTongCardInfo cardInfo;
    final byte[] bytes;
    final String timeStamp;

    InitializeCallback(SuTongCardLoader loader, SuTongCardInfo cardInfo, byte[] bytes, String timeStamp) {
        this.loader = loader;
        this.cardInfo = cardInfo;
        this.bytes = bytes;
        this.timeStamp = timeStamp;
    }

    @Override
    protected void onCode(int value) {
        Log.i("SuTongCardLoad", "load--3-- initializeForLoad onFailure");

        // Unlike the other steps, this one passes the card client's own code to the callback
        // rather than a fixed one.
        loader.callback.onResult(value, "读写卡失败，请重试！");
    }

    @Override
    protected void onData(byte[] data) {
        Log.i("SuTongCardLoad", "load--3-- initializeForLoad onSuccess");

        // requestCardPurse reads bytes 4–5, 8–11 and 12–15 of this reply after its last two bytes
        // are dropped.
        cardInfo.initializeForLoad = SuTongCardLoader.trimTrailingCrc(data);
        loader.requestCardPurse(cardInfo, bytes, timeStamp);
    }

}
