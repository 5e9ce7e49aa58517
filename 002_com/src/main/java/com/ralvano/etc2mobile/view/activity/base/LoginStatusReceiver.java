/*
 * Broadcast receiver that only sets the activity's isLoginStatusChange flag; the activity's
 * onResume later reads it and reloads or shows the login state.
 */
package com.ralvano.etc2mobile.view.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStatusReceiver extends BroadcastReceiver {

	final BaseRefreshActivity activity;

	LoginStatusReceiver(BaseRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.isLoginStatusChange = true;
	}
}
