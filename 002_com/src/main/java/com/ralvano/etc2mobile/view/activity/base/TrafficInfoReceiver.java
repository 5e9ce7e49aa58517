/*
 * Receives smart-card broadcasts and reads the connection type, reader info and status from the
 * intent extras. It logs them with the receiving activity's class name and forwards them, by
 * action, to the activity's terminal or card status callback. Actions other than the two checked
 * are only logged.
 */
package com.ralvano.etc2mobile.view.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvano.etc2mobile.util.LogUtil2;
import com.alverio.client.SmartCardConfig;

/**
 * 智能卡状态监听
 */
class TrafficInfoReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	TrafficInfoReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取设备类型
		SmartCardConfig.ConnectionType model = (SmartCardConfig.ConnectionType) intent.getSerializableExtra("mode");
		// 获取读卡器信息
		SmartCardConfig.DeviceInfo deviceInfo = (SmartCardConfig.DeviceInfo) intent.getSerializableExtra("reader");

		// 获取设备状态
		int status = intent.getIntExtra("status", -1);
		// Status falls back to -1 when the intent has no status extra; missing mode or reader
		// extras come through as null and are logged as null.
		LogUtil2.logInfoTagged("onTrafficInfoChange ",
				"action: " + intent.getAction() + ", model: " + model + ", reader: " + deviceInfo + ", status: "
						+ status + ", activity: " + activity.getClass().getSimpleName());
		// Calling equals on the literal keeps a null action from throwing; an action that matches
		// neither constant gets no callback.
		if ("com.c2vm.smartcard.ACTION_TERMINAL_STATUS_CHANGE".equals(intent.getAction())) {
			// 读卡器状态
			activity.onTerminalStatusChange(model, deviceInfo, status, intent);
		} else if ("com.c2vm.smartcard.ACTION_CARD_STATUS_CHANGE".equals(intent.getAction())) {
			// 卡状态
			activity.onCardStatusChange(model, deviceInfo, status, intent);
		}
	}
}
