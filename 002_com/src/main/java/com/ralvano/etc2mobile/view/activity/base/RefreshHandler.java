/*
 * Handler that ends the activity's pull animation on message 0; loadData and RefreshListener send
 * it whenever no request is made, and other codes are ignored.
 */
package com.ralvano.etc2mobile.view.activity.base;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final BaseRefreshActivity activity;

	RefreshHandler(BaseRefreshActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.mRefreshListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
