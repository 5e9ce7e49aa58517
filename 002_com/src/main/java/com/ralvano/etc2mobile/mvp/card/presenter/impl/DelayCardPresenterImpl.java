/*
 * Drives the card-validity extension as a chain of asynchronous steps. readCard reads base info
 * and a challenge into DelayCardReadCallback, which may call sendDelayRequest.
 * DelayCardRequestCallback then passes the server's reply to sendCommand for the card, and
 * DelayCardChallengeCallback handles the card's answer. Outcomes are reported through
 * onDelayFinished, which clears reading and updates the view if one is attached.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.card.presenter.DelayCardPresenter;
import com.ralvano.etc2mobile.util.ByteUtils;
import com.alverio.client.CardDataType;
import com.alverio.client.SmartCardClient;

public class DelayCardPresenterImpl extends DelayCardPresenter {

    /**
     * True from readCard until the flow ends. It is cleared by onDelayFinished, or directly by the
     * callbacks when the view has been detached.
     */
    boolean reading;

    @Override
    public void showHelp() {
        getView().showHelpView();
    }

    @Override
    public synchronized void readCard() {
        if (!reading) {
            reading = true;
            getView().showLoadingView("正在读卡，请稍后！", false);
            SmartCardClient.submitCardData(
                    new DelayCardReadCallback(this),
                    CardDataType.CARD_BASE_INFO,
                    CardDataType.CHALLENGE_NUMBER
            );
        }
    }

    /**
     * 发送到服务器
     */
    void sendDelayRequest(File0015Content info, byte[] rand8) {
        RequestParams params = new RequestParams();

        // The card fields and the challenge travel as request headers rather than body parameters.
        // The challenge bytes are hex-encoded.
        params.putHeader("cardNo", info.file0015Friendly.cardNo);
        params.putHeader("cardNetNo", info.file0015Friendly.cardNetNo);
        params.putHeader("issuerID", info.file0015Friendly.cardIssuersNo);
        params.putHeader("cardVersion", String.valueOf(info.CardVersionNo));
        params.putHeader("randomNum", ByteUtils.toHexString(rand8));

        HttpRequestDao.post(context, ApiUrls.extendCardExpiredDateUrl, params,
                new DelayCardRequestCallback(this, Object.class));
    }

    /**
     * 提交到IC进行处理
     */
    void sendCommand(String command) {
        // The server reply is treated as hex text, decoded to bytes and sent to the card. The
        // card's answer goes to DelayCardChallengeCallback.
        byte[] bytes = ByteUtils.hexToBytes(command);
        SmartCardClient.submitSimpleCommand(bytes, new DelayCardChallengeCallback(this));
    }

    void onDelayFinished(boolean successful, String message) {
        // reading is reset even when the view is gone, so a later readCard can start again.
        reading = false;
        if (getView() != null) {
            getView().dissLoadingView();
            getView().onDelayCardFinish(successful, message);
        }
    }
}
