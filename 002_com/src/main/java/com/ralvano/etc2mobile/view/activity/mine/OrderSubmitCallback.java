/*
 * Handles the order submission response for the summary screen. The loading view is hidden on
 * every outcome. errorCode 0 opens the order list, and any other code shows the server's message
 * in a long toast. A transport-level failure shows a generic busy toast.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.widget.Toast;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import org.apache.http.Header;

class OrderSubmitCallback extends ObjectResponseHandler<Object> {
    final OrderSummaryActivity activity;

	OrderSubmitCallback(OrderSummaryActivity activity, Class entityClass) {
		super(entityClass);
		this.activity = activity;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers,
			ErrorInfo error, Object data) {
		activity.dissLoadingView();
		// This handler does not finish the summary screen, so the summary stays beneath the order
		// list on the back stack.
		if (error.errorCode == 0) {
			Intent i = new Intent(activity, OrderListActivity.class);
			activity.startActivity(i);
		} else {
			Toast.makeText(activity, error.errorInfo, Toast.LENGTH_LONG).show();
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
