package cn.elvinia.pn.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import org.elderen.client.b_2;

public class TransparentBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = b_2.a(TransparentBroadcastReceiver.class);


	private Context context;
	private String title;
	private String message;
	private String uri;
	private String category;
	private String time;

	/**
	 * Registration uses this context, not the one passed to onReceive.
	 */
	public TransparentBroadcastReceiver(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Failures are printed and swallowed, so a failed registration leaves the receiver
	 * unregistered without notice.
	 */
	public void registerAction2(String action) {
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(action);
			context.registerReceiver(this, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "TransparentBroadcastReceiver" + ".onReceive()...");
		// getExtras() is null for an intent without extras, which throws here. Each broadcast
		// overwrites the fields, so they hold only the latest message.
		Bundle data = intent.getExtras();
		title = data.getString("title");
		message = data.getString("message");
		uri = data.getString("uri");
		category = data.getString("category");
		time = data.getString("time");

		Log.d(TAG, "title:" + title);
		Log.d(TAG, "message:" + message);
		Log.d(TAG, "uri:" + uri);
		Log.d(TAG, "category:" + category);
		Log.d(TAG, "time:" + time);

	}
}
