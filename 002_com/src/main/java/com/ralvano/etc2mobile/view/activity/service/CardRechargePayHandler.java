/*
 * Drives the card-reading and automatic load steps that follow a payment on
 * CardRechargePayActivity. Message 1111 asks the activity's cardHelper to read the card for
 * recharge, using activity.handler and cardNumber. A 105 result opens the result screen and closes
 * this one. A 104 result opens a dialog that offers to continue with a manual load in
 * CardRechargeLoadActivity. Both outcomes are reported under "AutoCredit4Load".
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.StatReporter;
import com.alverio.client.SmartCardClient;

@SuppressLint("HandlerLeak")
class CardRechargePayHandler extends Handler {
	
	final CardRechargePayActivity activity;
	
	CardRechargePayHandler(CardRechargePayActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1111: // 读卡
			// Does not dismiss any loading view or touch other activity state; it only starts the
			// card read.
			activity.cardHelper.readCardForRecharge(activity.handler, activity.cardNumber);
			break;

		case 105: // 圈存成功
			String deviceId = SmartCardClient.deviceInfo == null ? "NULL"
					: SmartCardClient.deviceInfo.deviceId;
			StatReporter.reportCardReadResult("AutoCredit4Load", deviceId, true);
			Intent intent = new Intent(activity.mApplication,
					CardRechargeResultActivity.class);
			// Same hand-off as in CardRechargeLoadHandler: the Bundle in msg.obj is passed on
			// under the key "bundle".
			intent.putExtra("bundle", (Bundle) msg.obj);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 104: // 圈存失败
			// Collects what the manual load screen needs. Note that the amount paid is stored
			// under the key "payBalance", not "payAmount".
			final Bundle bundle = new Bundle();
			bundle.putString("cardNumber", activity.cardNumber);
			bundle.putLong("cardBalance", activity.cardBalance);
			bundle.putLong("payBalance", activity.payAmount);
			String deviceId2 = SmartCardClient.deviceInfo == null ? "NULL"
					: SmartCardClient.deviceInfo.deviceId;
			StatReporter.reportCardReadResult("AutoCredit4Load", deviceId2, false);
			// The dialog cannot be cancelled and has only a confirm button. Its listener gets this
			// handler, so it can reach the activity through handler.activity.
			DialogUtils.createAlertDialog(activity, "提示", "自动圈存失败，请手动圈存！",
					false, "确定", new LoadActivityLaunchListener(this, bundle), null,
					null, null).show();
			break;
		}
	}

}
