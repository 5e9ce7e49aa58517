package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.ToastUtil;

/**
 * Main-thread handler for the outcome of a card read on CardRechargeActivity. Each message first
 * restores the idle screen. Its what code then picks the next step: a pending-load alert, a toast,
 * or opening the payment screen. In both branches that open screens, msg.obj must be a Bundle.
 */
class CardRechargeHandler extends Handler
{
	CardRechargeHandler(CardRechargeActivity activity)
	{
		this.activity = activity;
	}

	final CardRechargeActivity activity;

	@Override
	public void handleMessage(Message msg)
	{
		// The reset runs for every message, including unknown what codes, so the read button is
		// always clickable again after a result arrives.
		activity.dissLoadingView();
		activity.readCardButton.setClickable(true);
		activity.statusText.setText(R.string.recharge_read_hint);
		switch (msg.what)
		{
			// The alert's confirm button is wired to CardRechargeDialogListener with this handler,
			// which reaches the activity through the handler's activity field.
			case 103:
				Bundle bundle = (Bundle)msg.obj;
				DialogUtils.createAlertDialog(activity,
						"提示",
						"有可圈存金额，请先进行圈存！",
						false,
						"确定",
						new CardRechargeDialogListener(this, bundle),
						null, null, null).show();
				break;

			case 101:
				// For 101, msg.obj may be any object; its toString() text is what the user sees.
				ToastUtil.showOnView(activity.mApplication, msg.obj.toString());
				break;

			case 102:
				Intent intent = new Intent(activity.mApplication, CardRechargePayActivity.class);
				intent.putExtra("bundle", (Bundle)msg.obj);
				activity.startActivity(intent);
				break;
		}
	}
}
