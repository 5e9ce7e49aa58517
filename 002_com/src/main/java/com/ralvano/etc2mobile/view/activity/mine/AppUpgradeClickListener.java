/*
 * Dialog button handler for the settings screen's update prompt: a press starts AppUpgradeService
 * through the settings activity and then closes the dialog.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralvano.etc2mobile.service.AppUpgradeService;

class AppUpgradeClickListener implements DialogInterface.OnClickListener {
    final SettingListActivity activity;

	AppUpgradeClickListener(SettingListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The intent is built on the application context held by the activity, so it does not
		// depend on the dialog's window.
		Intent intent = new Intent(activity.mApplication,
				AppUpgradeService.class);

		activity.startService(intent);
		dialog.dismiss();
	}
}
