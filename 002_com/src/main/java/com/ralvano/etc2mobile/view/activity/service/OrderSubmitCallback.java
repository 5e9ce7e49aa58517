package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.util.HttpTaskHelper;

/**
 * Handles the reply to submitting the online application form. On success it opens
 * OnlineTransactImageActivity with the returned OrderInfo and the message token given at
 * construction. On any other code it shows a generic busy message instead of the server text.
 */
class OrderSubmitCallback extends HttpTaskHelper.ObjectCallback<OrderInfo>
{
	OrderSubmitCallback(OnlineTransactFormActivity activity, Class clazz, String token)
	{
		super(clazz);
		this.activity = activity;
		// The token is only carried through to the next screen under the "messagetokenId" extra
		// key.
		this.messageTokenId = token;
	}

	final OnlineTransactFormActivity activity;
	final String messageTokenId;

	@Override
	public void onResult(ErrorInfo error, OrderInfo result)
	{
		if (error.errorCode == 0)
		{
			Intent mIntent = new Intent(activity.getApplicationContext(), OnlineTransactImageActivity.class);
			mIntent.putExtra("orderInfo", result);
			mIntent.putExtra("messagetokenId", messageTokenId);
			// The intent uses the application context, but it is started from the activity, so no
			// new-task flag is needed.
			activity.startActivity(mIntent);
		}
		else
		{
			activity.showToast("服务器繁忙，请稍后重试！");
		}
	}
}
