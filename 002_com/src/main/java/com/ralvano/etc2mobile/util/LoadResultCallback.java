package com.ralvano.etc2mobile.util;

import android.os.Handler;

import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

/**
 * Outcome of the amount1 load started in processLoad; loaded holds amount1, amount holds amount2.
 */
class LoadResultCallback implements SuTongCardLoader.LoadCallback {
    final SmartCardHelper helper;
    final Handler handler;
    final SuTongCardInfo info;
    final int loaded;
    final int amount;

    LoadResultCallback(SmartCardHelper helper, Handler handler, SuTongCardInfo info, int loaded, int amount) {
        this.helper = helper;
        this.handler = handler;
        this.info = info;
        this.loaded = loaded;
        this.amount = amount;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 0) {
            // The card now holds amount1 too.
            info.cardBalance.f_cardBalance += loaded;
            // Goes on to amount2. isFirst true lets processLoad report 105 once nothing is left.
            helper.processLoad(handler, info, 0, amount, true);
        } else {
            SmartCardHelper.sendMessage(handler, 104, SmartCardHelper.getErrorMessage(code));
        }
    }
}
