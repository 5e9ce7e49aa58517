/*
 * Receives broadcasts for an action chosen at run time and logs the title, message, uri, category
 * and time extras they carry. The caller builds it with a Context, then calls registerAction,
 * which registers this same instance on that context. onReceive copies each extra into a field
 * before logging it, so the fields always hold the values of the most recent broadcast.
 */
package cn.elvinia.pn.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import org.elderen.client.LogUtil;

public class TransparentBroadcastReceiver extends BroadcastReceiver {
	private final static String LOGTAG = LogUtil
			.makeLogTag(TransparentBroadcastReceiver.class);
	private Context context;
	private String title;
	private String message;
	private String uri;
	private String category;
	private String time;

	public TransparentBroadcastReceiver(Context context) {
		super();
		this.context = context;
	}

	public void registerAction(String action) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			// Any exception from registration is printed and swallowed, so the caller is not told
			// when registration did not happen.
			context.registerReceiver(this, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOGTAG, "TransparentBroadcastReceiver.onReceive()...");

		// These keys are the ones NotificationReceiver puts in its TRANSPARENT_RECEIVED broadcast.
		Bundle bundle = intent.getExtras();
		title = bundle.getString("title");
		message = bundle.getString("message");
		uri = bundle.getString("uri");
		category = bundle.getString("category");
		time = bundle.getString("time");

		Log.d(LOGTAG, "title:" + title);
		Log.d(LOGTAG, "message:" + message);
		Log.d(LOGTAG, "uri:" + uri);
		Log.d(LOGTAG, "category:" + category);
		Log.d(LOGTAG, "time:" + time);
	}
}
