/*
 * Renders a card that has already been read and can start a new device read. showCardInfo fills in
 * the base info plus one deposit record per transaction entry, then creates the main-thread
 * CardInfoHandler. readCard shows a loader and passes that handler to SmartCardHelper. The handler
 * field is assigned only in showCardInfo, so readCard uses whatever handler the last showCardInfo
 * call created.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ralvano.etc2mobile.data.entity.File0018Content;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.ralvano.etc2mobile.mvp.card.presenter.CardInfoPresenter;
import com.ralvano.etc2mobile.util.ByteUtils;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.SmartCardHelper;

public class CardInfoPresenterImpl extends CardInfoPresenter {

    /**
     * Receives SmartCardHelper's read results on the main looper. It is replaced on every
     * showCardInfo call.
     */
    private Handler handler;

    private void showTransaction(File0018Content info) {
        String transDate = ByteUtils.toHexString(info.transactionDate);
        // The hex text is cut after its fourth and sixth characters into dash-separated parts. The
        // time below keeps only its first four characters, shown as two-digit groups split by a
        // colon.
        transDate = transDate.substring(0, 4) + "-" + transDate.substring(4, 6) + "-" + transDate.substring(6);
        String transTime = ByteUtils.toHexString(info.transactionTime);
        transTime = transTime.substring(0, 2) + ":" + transTime.substring(2, 4);
        String transType = info.operationKind == 0x02 ? "充值" :
                info.operationKind == 0x06 ? "消费" :
                        info.operationKind == 0x09 ? "复合消费" : "未知";
        // The amount bytes are combined into one long and formatted by formatCents.
        String amountFormat = CardUtils.formatCents(
                com.alverio.core.util.ByteUtils.bytesToLong(info.amountForTransaction));
        getView().showDepositRecord(transDate + " " + transTime, transType, amountFormat + "元");
    }

    @Override
    public void readCard(Activity activity) {
        // The loader is shown before the read starts. CardInfoHandler hides it when any result
        // message arrives.
        getView().showLoadingView("读卡中，请勿将卡片拿开！", false);
        SmartCardHelper helper = new SmartCardHelper(activity);
        helper.readCardInfo(handler);
    }

    @Override
    public void showCardInfo(SuTongCardInfo cardInfo) {
        String cardNumberTemp = cardInfo.file0015Content.file0015Friendly.cardNumber;
        String cardTypeTemp = CardUtils.getCardTypeName(cardInfo.file0015Content.file0015Friendly.cardType);
        String cardBalance = CardUtils.formatCents(cardInfo.cardBalance.f_cardBalance) + " 元";
        // Either an empty record list or the 军车专用卡 type shows the empty-deposit view instead of
        // records. For that card type, the type and balance shown are also replaced by 未知卡片 and
        // 未知.
        if (cardInfo.file0018Contents.size() == 0 || "军车专用卡".equals(cardTypeTemp)) {
            if ("军车专用卡".equals(cardTypeTemp)) {
                cardTypeTemp = "未知卡片";
                cardBalance = "未知";
            }
            getView().showDepositEmpty();
        } else {

            for (File0018Content info : cardInfo.file0018Contents) {
                showTransaction(info);
            }
        }
        String type = cardTypeTemp;
        if ("速通卡".equals(type)) {
            // 速通卡 is split by CardUtils.isCard23Zero on the card number: a true result gives 速通记账卡
            // and false gives 速通储值卡.
            type = CardUtils.isCard23Zero(cardNumberTemp) ? "速通记账卡" : "速通储值卡";
        }
        getView().showCardBaseInfo(cardNumberTemp, type, cardBalance);

        handler = new CardInfoHandler(this, Looper.getMainLooper());
    }
}
