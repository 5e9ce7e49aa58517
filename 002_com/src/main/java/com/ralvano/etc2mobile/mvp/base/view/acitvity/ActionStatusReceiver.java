/*
 * Receives smart-card broadcasts for one BaseMvpActivity. It reads the connection mode, reader
 * info and status code from the extras, logs them with the activity's class name, and hands them
 * to the activity's terminal or card hook according to the action.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.util.LogUtil2;

class ActionStatusReceiver extends BroadcastReceiver {
    final BaseMvpActivity activity;

    ActionStatusReceiver(BaseMvpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmartCardConfig.ConnectionType sessionModel = (SmartCardConfig.ConnectionType) intent.getSerializableExtra("mode");
        SmartCardConfig.DeviceInfo cardReader = (SmartCardConfig.DeviceInfo) intent.getSerializableExtra("reader");
        // A missing status extra becomes -1, which onTerminalStatusChange treats like any unlisted
        // code and answers with the unplugged toast.
        int status = intent.getIntExtra("status", -1);
        LogUtil2.logInfoTagged("onTrafficInfoChange ", "action: "
                + intent.getAction() + ", model: " + sessionModel + ", reader: " + cardReader + ", status: "
                + status + ", activity: " + activity.getClass().getSimpleName());

        // Actions other than these two are logged and then dropped.
        if ("com.c2vm.smartcard.ACTION_TERMINAL_STATUS_CHANGE".equals(intent.getAction())) {
            activity.onTerminalStatusChange(sessionModel, cardReader, status, intent);
        } else if ("com.c2vm.smartcard.ACTION_CARD_STATUS_CHANGE".equals(intent.getAction())) {
            activity.onCardStatusChange(sessionModel, cardReader, status, intent);
        }
    }
}
