/*
 * Handles an order request response for the summary screen. On success it asks the activity to
 * return to the order list. Error codes map to fixed messages rather than the server text, and the
 * loading view is hidden first in both callbacks.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.widget.Toast;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import org.apache.http.Header;

class OrderSummaryCallback extends ObjectResponseHandler<Object> {
    final OrderSummaryActivity activity;

	OrderSummaryCallback(OrderSummaryActivity activity, Class entityClass) {
		super(entityClass);
		this.activity = activity;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers,
			ErrorInfo error, Object data) {
		activity.dissLoadingView();
		if (error.errorCode == 0) {
			activity.returnToOrderList();
		} else if (error.errorCode == 6002) {
			Toast.makeText(activity, "登陆状态失效，请重新登录！", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "服务器忙请稍后重试！", Toast.LENGTH_LONG)
					.show();
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		activity.dissLoadingView();
		ToastUtil.showOnView(
				activity.getApplicationContext(),
				"服务器繁忙，请稍后重试！");
	}

}
