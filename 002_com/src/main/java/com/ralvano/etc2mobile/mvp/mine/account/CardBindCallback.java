/*
 * Turns the server's reply to the card-binding request from CardBindPresenter.deleteByName into a
 * call on the view. After hiding the loading view, it reports success with a fixed message on
 * errorCode 0 and failure with the server's errorInfo otherwise. A transport failure reports a
 * fixed busy-server message.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class CardBindCallback extends ObjectResponseHandler<Object> {

	final CardBindPresenter presenter;

	CardBindCallback(CardBindPresenter presenter, Class<Object> type) {
		super(type);
		this.presenter = presenter;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object result) {
		// When getView() returns null the reply is dropped and nothing is shown.
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			if (error.errorCode == 0) {
				presenter.getView().onBindCardNumberFinish(true, "绑定速通卡成功");
			} else {
				presenter.getView().onBindCardNumberFinish(false, error.errorInfo);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			presenter.getView().onBindCardNumberFinish(false, "服务器繁忙，请稍后重试！");
		}
	}


}
