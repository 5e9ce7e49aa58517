/*
 * Reports the result of the profile update posted by UserInfoEditPresenter.loadUserInfoById. On
 * errorCode 0 the view receives the presenter's editedUserInfo, the object that was posted. Code
 * 6002 reports an expired login, other codes show the server's errorInfo, and transport failures
 * show a fixed busy-server message.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class UserInfoSaveCallback extends ObjectResponseHandler<Object> {

	final UserInfoEditPresenter presenter;

	UserInfoSaveCallback(UserInfoEditPresenter presenter, Class<Object> type) {
		super(type);
		this.presenter = presenter;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object result) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			if (error.errorCode == 0) {
				presenter.getView().onSaveUserInfoSuccess(presenter.editedUserInfo);

			} else if (error.errorCode == 6002) {
				presenter.getView().onSaveUserInfoFailed("登陆状态失效，请重新登录！");
			} else {
				presenter.getView().onSaveUserInfoFailed(error.errorInfo);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			presenter.getView().onSaveUserInfoFailed("服务器繁忙，请稍后重试！");
		}
	}


}
