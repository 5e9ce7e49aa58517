/*
 * Handles the server reply to the load record that submitLoadRecordFromInit posts. A network error
 * or a nonzero error code sends message 104 with a text. On success, both returned amounts go to
 * processLoad with isFirst false, and processLoad loads them onto the card.
 */
package com.ralvano.etc2mobile.util;

import android.os.Handler;

import com.ralvano.etc2mobile.data.entity.AccountOperationResponse;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

class LoadBalanceResponseCallback extends HttpTaskHelper.ObjectCallback<AccountOperationResponse> {
    final SmartCardHelper helper;
    final Handler handler;
    final SuTongCardInfo info;

    LoadBalanceResponseCallback(SmartCardHelper helper, Class<AccountOperationResponse> responseClass, Handler handler, SuTongCardInfo info) {
        super(responseClass);
        this.helper = helper;
        this.handler = handler;
        this.info = info;
    }

    @Override
    public void handleNetworkError(int code, Throwable throwable) {
        SmartCardHelper.sendMessage(handler, 104, "服务器繁忙，请稍后重试！");
    }

    @Override
    public void onResult(ErrorInfo errorInfo, AccountOperationResponse object) {
        if (errorInfo.errorCode == 0) {
            int amount1 = object.getAmount1();
            int amount2 = object.getAmount2();
            // Because isFirst is false, processLoad sends 104 rather than 105 when neither amount
            // is positive.
            helper.processLoad(handler, info, amount1, amount2, false);
        } else {
            SmartCardHelper.sendMessage(handler, 104, errorInfo.errorInfo);
        }
    }
}
