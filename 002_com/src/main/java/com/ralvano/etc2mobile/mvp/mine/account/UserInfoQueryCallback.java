/*
 * Delivers the profile fetched by UserInfoVerifyPresenter. On errorCode 0 it stores the result on
 * the presenter, where loadAccount and submitAccount later read it, and passes it to the view with
 * the token saved by checkAccount. Code 6002 reports an expired login. Every other code, and any
 * transport failure, shows a fixed busy-server message rather than the server's errorInfo.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class UserInfoQueryCallback extends ObjectResponseHandler<UserBaseInfo> {

	final UserInfoVerifyPresenter presenter;

	UserInfoQueryCallback(UserInfoVerifyPresenter presenter, Class<UserBaseInfo> type) {
		super(type);
		this.presenter = presenter;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, UserBaseInfo result) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			if (error.errorCode == 0) {
				presenter.userInfo = result;
				presenter.getView().onQueryUserInfoSuccess(presenter.tokenId, result);

			} else if (error.errorCode == 6002) {
				presenter.getView().onQueryUserInfoFailed("登陆状态失效，请重新登录！");
			} else {
				presenter.getView().onQueryUserInfoFailed("服务器繁忙，请稍后重试！");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			presenter.getView().onQueryUserInfoFailed("服务器繁忙，请稍后重试！");
		}
	}
}
