/*
 * Receives the result messages of the manual load step and reacts on the main thread. Every
 * message first clears the loading view and the activity's loadStarted flag. Then what == 105
 * opens CardRechargeResultActivity with the Bundle from msg.obj and closes this screen, and what
 * == 104 shows msg.obj as text and stays. Both outcomes are reported to StatReporter under
 * "Credit4Load" along with the reader's device id.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvano.etc2mobile.util.StatReporter;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.alverio.client.SmartCardClient;

@SuppressLint("HandlerLeak")
class CardRechargeLoadHandler extends Handler {
	
	final CardRechargeLoadActivity activity;
	
	CardRechargeLoadHandler(CardRechargeLoadActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.dissLoadingView();
		// Reset for every message, including unrecognised what values, so a new load can be
		// started after any reply.
		activity.loadStarted = false;
		// Falls back to the literal "NULL" when no reader device info is present.
		String deviceId = SmartCardClient.deviceInfo == null ? "NULL"
				: SmartCardClient.deviceInfo.deviceId;
		switch (msg.what) {
		/*
		 * 充值卡支付-圈存功能部分
		 */
		case 105: // 圈存成功
			StatReporter.reportCardReadResult("Credit4Load", deviceId, true);
			Intent intent = new Intent(activity.mApplication,
					CardRechargeResultActivity.class);
			// msg.obj must be a Bundle here, or the cast throws.
			intent.putExtra("bundle", (Bundle) msg.obj);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 104: // 圈存失败
			// For the failure case, msg.obj is expected to carry a readable message; its
			// toString() is shown as is.
			ToastUtil.show2(activity.mApplication,msg.obj.toString());
			StatReporter.reportCardReadResult("Credit4Load", deviceId, false);
			break;
		}
	}

}
