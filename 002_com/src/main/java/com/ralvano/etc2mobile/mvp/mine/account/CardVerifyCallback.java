/*
 * Handles the server's answer to the card-number validation started by
 * CardBindPresenter.loadByName. On errorCode 0 or 1 it stores the returned registTokenId on the
 * presenter, for the later bind request, and moves the view on with the card holder's mobile
 * number. Any other code, or a transport failure, reports a validation failure.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.RegistAccountInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.mvp.mine.presenter.MinePresenter;

import org.apache.http.Header;

class CardVerifyCallback extends ObjectResponseHandler<RegistAccountInfo> {

	final CardBindPresenter presenter;

	CardVerifyCallback(CardBindPresenter presenter, Class<RegistAccountInfo> type) {
		super(type);
		this.presenter = presenter;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, RegistAccountInfo result) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			if (error.errorCode == 0) {
				// Stored first so that the same value reaches the view here and the bind request
				// sent later by deleteByName.
				presenter.registTokenId = result.registTokenId;
				presenter.getView().onVerifyCardNumberSuccess(2, result.etcUserInfo.mobileNo, presenter.registTokenId,
						MinePresenter.DEFAULT_TYPE);

			}else if(error.errorCode == 1){
				// Code 1 is handled like code 0, except that result.remark is also passed to the
				// view.
				presenter.registTokenId = result.registTokenId;
				presenter.getView().onVerifyCardNumberSuccess(2, result.etcUserInfo.mobileNo, presenter.registTokenId,
						MinePresenter.DEFAULT_TYPE, result.remark);
			}else {
				presenter.getView().onVerifyCardNumberFailed(error.errorInfo);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			presenter.getView().onVerifyCardNumberFailed("服务器繁忙，请稍后重试！");
		}
	}


}
