/*
 * Handles a choice in the reader-mode dialog, where which indexes the parallel modes and modeNames
 * arrays. A supported choice is saved as the preferred index, applied to the smart-card client,
 * and closes the dialog. An unsupported choice keeps the dialog open and shows a toast naming the
 * mode.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.DialogInterface;

import com.ralvano.etc2mobile.util.PrefsUtil;
import com.alverio.client.SmartCardClient;
import com.alverio.client.SmartCardConfig.ConnectionType;

import java.util.List;

class TerminalModeClickListener implements DialogInterface.OnClickListener {
	final SettingListActivity activity;
	final List supportedModes;
	final ConnectionType[] modes;
	final String[] modeNames;

	TerminalModeClickListener(SettingListActivity activity, List list,
			ConnectionType[] connectionTypes, String[] modeNames) {
		super();
		this.activity = activity;
		supportedModes = list;
		modes = connectionTypes;
		this.modeNames = modeNames;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// the default mode (index 0) is always accepted
		if (which == 0 || supportedModes.contains(modes[which])) {
			// The index is stored rather than the enum, and it is read back as the dialog's
			// checked item, so reordering the arrays changes what saved values mean.
			PrefsUtil.putInt("terminalModel", which);
			SmartCardClient.setMode(modes[which]);
			dialog.dismiss();
		} else {
			// For example, which 2 on a phone without USB support shows a toast naming the USB
			// reader and leaves the dialog open.
			this.activity.showToast(("该手机不支持" + modeNames[which]));
		}
	}
}
