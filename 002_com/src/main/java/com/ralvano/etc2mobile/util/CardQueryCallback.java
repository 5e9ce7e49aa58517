/*
 * Receives the card read started by queryCard. On success it builds a SuTongCardInfo from the
 * base-info, balance and challenge-number items and hands it, with the amount bytes and time
 * stamp, to requestInitialize. When the client reports a code instead, it sends code 2 to the
 * loader's callback.
 */
package com.ralvano.etc2mobile.util;

import android.util.Log;

import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;

class CardQueryCallback extends ResultHandler {
    final SuTongCardLoader loader;
    final byte[] bytes;
    final String timeStamp;

    CardQueryCallback(SuTongCardLoader loader, byte[] bytes, String timeStamp) {
        this.loader = loader;
        this.bytes = bytes;
        this.timeStamp = timeStamp;
    }

    @Override
    protected void onCode(int value) {
        Log.i("SuTongCardLoad", "load--2-- cardQuery onFailure.");

        loader.callback.onResult(2, "读写卡失败，请重试！");
    }

    @Override
    protected void onResult(ResultStore result) {
        Log.i("SuTongCardLoad", "load--2-- cardQuery onSuccess.");

        SuTongCardInfo cardInfo = new SuTongCardInfo();
        cardInfo.file0015Content = new File0015Content(result.getItem(CardDataType.CARD_BASE_INFO));
        cardInfo.cardBalance = new SuTongCardInfo.CardBalance(result.getItem(CardDataType.CARD_BALANCE));
        // The last two bytes of the challenge-number item are dropped before it is stored.
        cardInfo.challengeNumber = SuTongCardLoader.trimTrailingCrc(result.getItem(CardDataType.CHALLENGE_NUMBER));

        loader.requestInitialize(cardInfo, bytes, timeStamp);
    }
}
