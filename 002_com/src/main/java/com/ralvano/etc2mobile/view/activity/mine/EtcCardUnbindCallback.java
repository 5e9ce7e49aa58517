/*
 * Response handler for the card-unbind request sent by EtcCardUnbindListener. It reaches the card
 * list screen through that listener and hides the loading view on every outcome. On success it
 * reloads the card list and then confirms with a toast. Failures show either the server's message
 * or a busy notice.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import org.apache.http.Header;

class EtcCardUnbindCallback extends ObjectResponseHandler<Object> {
    final EtcCardUnbindListener listener;

	EtcCardUnbindCallback(EtcCardUnbindListener listener, Class entityClass) {
		super(entityClass);
		this.listener = listener;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers,
			ErrorInfo info, Object entity) {

		listener.activity.dissLoadingView();
		// errorCode 0 means success. Any other code shows the server-supplied errorInfo text as
		// is.
		if (info.errorCode == 0) {
			listener.activity.refreshData();
			ToastUtil.showOnView(listener.activity.mApplication, "解绑成功！");
		} else {
			ToastUtil.showOnView(listener.activity.mApplication, info.errorInfo);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		listener.activity.dissLoadingView();
		ToastUtil.showOnView(this.listener.activity.mApplication,
				"服务器繁忙，请稍后重试！");
	}
}
