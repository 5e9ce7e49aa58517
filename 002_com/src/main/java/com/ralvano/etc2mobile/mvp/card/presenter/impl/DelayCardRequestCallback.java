/*
 * Handles the server reply to the extension request. An errorCode of 0 forwards the response's
 * text to sendCommand as the card command. A non-zero code ends the flow with the server's
 * errorInfo text, and a transport failure ends it with a busy message.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class DelayCardRequestCallback extends ObjectResponseHandler<Object> {
    final DelayCardPresenterImpl presenter;

    DelayCardRequestCallback(DelayCardPresenterImpl presenter, Class<Object> clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, Object response) {

        // If the view is gone, the flow stops here: reading is cleared and nothing is sent to the
        // card.
        if (presenter.getView() == null) {
            presenter.reading = false;
            return;
        }

        if (errorInfo.errorCode == 0) {
            presenter.sendCommand(response.toString());
        } else {
            presenter.onDelayFinished(false, errorInfo.errorInfo);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        presenter.onDelayFinished(false, "服务器繁忙，请稍后重试！");
    }
}
