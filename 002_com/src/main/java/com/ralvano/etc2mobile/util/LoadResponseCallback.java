/*
 * Handles the server reply to the load record that submitLoadRecord posts, and sends message 101
 * with a text on any failure. On success, only amount1 is loaded onto the card here, using the
 * reply's timestamp, and PaymentResultCallback reports the outcome. A positive amount2 on its own
 * is not loaded; it is reported as payBalance in a 103 bundle. When neither amount is positive,
 * 102 is sent with the card number and balance.
 */
package com.ralvano.etc2mobile.util;

import android.os.Bundle;
import android.os.Handler;

import com.card.reader.util.AmountUtil;
import com.ralvano.etc2mobile.data.entity.AccountOperationResponse;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

class LoadResponseCallback extends HttpTaskHelper.ObjectCallback<AccountOperationResponse> {
    final SmartCardHelper helper;
    final Handler handler;
    final SuTongCardInfo info;

    LoadResponseCallback(SmartCardHelper helper, Class<AccountOperationResponse> responseClass, Handler handler, SuTongCardInfo info) {
        super(responseClass);
        this.helper = helper;
        this.handler = handler;
        this.info = info;

    }

    @Override
    public void handleNetworkError(int code, Throwable throwable) {
        SmartCardHelper.sendMessage(handler, 101, "服务器繁忙，请稍后重试！");
    }

    @Override
    public void onResult(ErrorInfo errorInfo, AccountOperationResponse object) {
        if (errorInfo.errorCode == 0) {
            int amount1 = object.getAmount1();
            int amount2 = object.getAmount2();
            // Handed on empty to PaymentResultCallback, which fills it once the amount1 load
            // finishes.
            Bundle bundle = new Bundle();
            if (amount1 > 0) {
                // 999999 is the wallet limit that the message gives as 9999.99 yuan, so amounts
                // count hundredths. Example: a balance of 999000 plus an amount1 of 1500 makes
                // 1000500, which is over the limit, so nothing is loaded.
                if (amount1 + info.cardBalance.f_cardBalance > 999999L) {
                    SmartCardHelper.sendMessage(handler, 101, "卡内余额与圈存金额之和大于电子钱包限额9999.99元！");
                } else {
                    new SuTongCardLoader(helper.activity).loadCard(AmountUtil.encodeAmount(amount1), object.getTimeStamp(), new PaymentResultCallback(this, amount2, bundle, amount1));
                }
            } else if (amount2 > 0) {
                bundle.putLong("payBalance", amount2);
                bundle.putString("cardNumber", info.file0015Content.file0015Friendly.cardNumber);
                bundle.putLong("cardBalance", info.cardBalance.f_cardBalance);
                SmartCardHelper.sendMessage(handler, 103, bundle);
            } else {
                bundle.putString("cardNumber", info.file0015Content.file0015Friendly.cardNumber);
                bundle.putLong("cardBalance", info.cardBalance.f_cardBalance);
                SmartCardHelper.sendMessage(handler, 102, bundle);
            }
        } else {
            SmartCardHelper.sendMessage(handler, 101, errorInfo.errorInfo);
        }
    }
}
