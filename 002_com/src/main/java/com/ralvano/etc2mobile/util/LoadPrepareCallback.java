/*
 * Handles the card re-read that startLoad issues after the load command. It rebuilds a
 * SuTongCardInfo from the base-info, balance, transaction-proof and initialize items, and asks the
 * server to be notified only when the new balance matches the expected one.
 */
package com.ralvano.etc2mobile.util;

import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;

class LoadPrepareCallback extends ResultHandler {
    final SuTongCardLoader loader;
    final long sourceBalance;
    final long loadMoney;
    final String timeStamp;
    /**
     * bytes holds the server's PBOC date-time and bytes2 the first four bytes of the card's reply
     * to the load command; both go to notifyPurse unchanged.
     */
    final byte[] bytes;
    final byte[] bytes2;

    LoadPrepareCallback(SuTongCardLoader loader, long sourceBalance, long loadMoney, String timeStamp, byte[] bytes, byte[] bytes2) {
        this.loader = loader;
        this.sourceBalance = sourceBalance;
        this.loadMoney = loadMoney;
        this.timeStamp = timeStamp;
        this.bytes = bytes;
        this.bytes2 = bytes2;
    }

    @Override
    protected void onCode(int value) {

    }

    @Override
    protected void onResult(ResultStore result) {
        SuTongCardInfo cardInfo = new SuTongCardInfo();
        cardInfo.file0015Content = new File0015Content(result.getItem(CardDataType.CARD_BASE_INFO));
        cardInfo.cardBalance = new SuTongCardInfo.CardBalance(result.getItem(CardDataType.CARD_BALANCE));
        cardInfo.transactionProve = result.getItem(CardDataType.TRANSACTION_PROVE_FOR_LOAD);
        cardInfo.initializeForLoad = result.getItem(CardDataType.INITIALIZE_FOR_LOAD);

        // For example, a balance of 1000 plus a load of 500 must read back as 1500; any other
        // balance is only logged and no notification is sent.
        if (sourceBalance + loadMoney == cardInfo.cardBalance.f_cardBalance) {
            loader.notifyPurse(cardInfo, loadMoney, timeStamp, bytes, bytes2);
        } else {
            LogUtil2.logError("sourceBalance: " + sourceBalance + ", loadMoney: " + loadMoney + ", cardBalance: " + cardInfo.cardBalance.f_cardBalance);
        }
    }
}
