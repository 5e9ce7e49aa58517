/*
 * Final step of the card extension: it reports the card's answer to the command supplied by the
 * server. Any error code fails with SmartCardHelper's message, and any data reply counts as
 * success regardless of its bytes.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.util.SmartCardHelper;
import com.alverio.client.ByteResponseHandler;

class DelayCardChallengeCallback extends ByteResponseHandler {
    final DelayCardPresenterImpl presenter;

    DelayCardChallengeCallback(DelayCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCode(int result) {
        presenter.onDelayFinished(false, SmartCardHelper.getErrorMessage(result));
    }

    @Override
    protected void onData(byte[] results) {
        presenter.onDelayFinished(true, "延长卡有效期成功！");
    }
}
