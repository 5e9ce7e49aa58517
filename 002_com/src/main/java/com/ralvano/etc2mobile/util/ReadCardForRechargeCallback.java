/*
 * Receives the four items read for readCardForRecharge and, when the card read is the expected
 * one, posts its load record through submitLoadRecordFromInit. Read errors and a card-number
 * mismatch send message 104 with a text. The balance, proof and initialization data are stored
 * only after the match, as raw arrays that submitLoadRecordFromInit slices.
 */
package com.ralvano.etc2mobile.util;

import android.os.Handler;

import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;
import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

import java.util.Arrays;

class ReadCardForRechargeCallback extends ResultHandler {
    final SmartCardHelper helper;
    final Handler handler;
    final String cardNumber;

    ReadCardForRechargeCallback(SmartCardHelper helper, Handler handler, String cardNumber) {
        this.helper = helper;
        this.handler = handler;
        this.cardNumber = cardNumber;
    }

    @Override
    protected void onCode(int errorCode) {
        SmartCardHelper.sendMessage(handler, 104, SmartCardHelper.getErrorMessage(errorCode));
    }

    @Override
    protected void onResult(ResultStore resultStore) {
        SuTongCardInfo info = new SuTongCardInfo();
        info.file0015Content = new File0015Content(resultStore.getItem(CardDataType.CARD_BASE_INFO));
        // cardNumber must not be null, because equals is called on it.
        if (!cardNumber.equals(info.file0015Content.file0015Friendly.cardNumber)) {
            SmartCardHelper.sendMessage(handler, 104, "读到的卡片与充值卡片不符！");
        } else {
            info.cardBalance = new SuTongCardInfo.CardBalance(resultStore.getItem(CardDataType.CARD_BALANCE));
            info.transactionProve = resultStore.getItem(CardDataType.TRANSACTION_PROVE_FOR_LOAD);
            // Logs the whole proof array, although only bytes 4 to 7 are sent as lastTAC.
            LogUtil2.logInfo("lastTac: " + Arrays.toString(info.transactionProve));
            info.initializeForLoad = resultStore.getItem(CardDataType.INITIALIZE_FOR_LOAD);
            helper.submitLoadRecordFromInit(handler, info);
        }
    }
}
