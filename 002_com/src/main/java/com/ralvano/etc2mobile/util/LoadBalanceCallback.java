/*
 * Turns the loader's result into Handler messages through SmartCardHelper.sendMessage. Code 0
 * posts message 105 with a Bundle holding the card number and balances; any other code posts
 * message 104 with the error text.
 */
package com.ralvano.etc2mobile.util;

import android.os.Bundle;
import android.os.Handler;

import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

class LoadBalanceCallback implements SuTongCardLoader.LoadCallback {
    final SmartCardHelper owner;
    final SuTongCardInfo cardInfo;
    final int sourceBalance;
    final int loadMoney;
    final Handler handler;

    LoadBalanceCallback(SmartCardHelper owner, SuTongCardInfo cardInfo, int sourceBalance, int loadMoney, Handler handler) {
        this.owner = owner;
        this.cardInfo = cardInfo;
        this.sourceBalance = sourceBalance;
        this.loadMoney = loadMoney;
        this.handler = handler;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        if (errorCode == 0) {
            Bundle data = new Bundle();
            data.putString("cardNumber", cardInfo.file0015Content.file0015Friendly.cardNumber);
            // payBalance is the sum of the two amounts given at construction, e.g. 1000 + 500 =
            // 1500. cardBalance is whatever the held card info recorded, not a fresh card read.
            data.putLong("payBalance", sourceBalance + loadMoney);
            data.putLong("cardBalance", cardInfo.cardBalance.f_cardBalance);
            SmartCardHelper.sendMessage(handler, 105, data);
        } else {
            SmartCardHelper.sendMessage(handler, 104, errorMessage);
        }
    }
}
