/*
 * Receives the card's base info and balance read for readCardInfo and decides whether the card may
 * be loaded. Read errors and failed card checks send message 101 with a text. A card that passes
 * both checks but fails isCard22 gets 102 with only its card number. Otherwise the same info
 * object goes to readCardForLoad, which reads the load proof and initialization data.
 */
package com.ralvano.etc2mobile.util;

import android.os.Bundle;
import android.os.Handler;

import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;
import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

class ReadBalanceCallback extends ResultHandler {
    final SmartCardHelper owner;
    final Handler handler;

    ReadBalanceCallback(SmartCardHelper helper, Handler handler) {
        this.owner = helper;
        this.handler = handler;
    }

    @Override
    protected void onCode(int errorCode) {
        SmartCardHelper.sendMessage(handler, 101, SmartCardHelper.getErrorMessage(errorCode));
    }

    @Override
    protected void onResult(ResultStore resultStore) {
        SuTongCardInfo info = new SuTongCardInfo();
        info.file0015Content = new File0015Content(resultStore.getItem(CardDataType.CARD_BASE_INFO));
        info.cardBalance = new SuTongCardInfo.CardBalance(resultStore.getItem(CardDataType.CARD_BALANCE));
        String cardNumber = info.file0015Content.file0015Friendly.cardNumber;
        // The checks run in order and the first failure stops processing, so each later check
        // assumes the earlier ones passed.
        if (!CardUtils.isTypeTwoOrThreeCard(cardNumber)) {
            SmartCardHelper.sendMessage(handler, 101, "非速通卡不能充值！");
            return;
        }

        if (!CardUtils.isSubtypeOneOrLess(cardNumber)) {
            SmartCardHelper.sendMessage(handler, 101, "您是银行联名卡用户，不能使用APP进行充值操作，请通过银行充值！");
            return;
        }

        if (!CardUtils.isCard22(cardNumber)) {
            Bundle bundle = new Bundle();
            bundle.putString("cardNumber", cardNumber);
            SmartCardHelper.sendMessage(handler, 102, bundle);
        } else {
            owner.readCardForLoad(handler, info);
        }
    }
}
