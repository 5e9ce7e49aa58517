package cn.elvinia.pn.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.elderen.client.LogUtil;
import org.elderen.client.ServiceManager;

public class PushApi {

	private static final String TAG = LogUtil.makeLogTag(PushApi.class);
	/**
	 * Stays null, and getConfig returns null, until setConfig is called.
	 */
	private static PushConfig config;

	public static PushConfig getConfig() {
		return config;
	}

	public static void enable(Context context) {
        Log.i(TAG,"enable...");
        // A new ServiceManager is created for each call, and nothing is kept here.
        ServiceManager qPn = new ServiceManager(context);
        qPn.startService();
	}


	/**
	 * 设置UserId
	 */
	public static void bind(Context context, String userId) {
        Log.i(TAG,"bind:" + userId);
		// bind and unbind send the same action and differ only in the "type" extra, so receivers
		// must read it to tell them apart.
		final String ACTION_BIND = "org.elderen.client.ACTION_BIND";

		Intent mIntent = new Intent();
		mIntent.setAction(ACTION_BIND);
		mIntent.putExtra("userId", userId);
		mIntent.putExtra("type", "bind");
		// Ordered delivery runs receivers one at a time. The null permission means receivers need
		// no permission.
		context.sendOrderedBroadcast(mIntent, null);
	}

	public static void setConfig(PushConfig config) {
		PushApi.config = config;
	}

	public static void unbind(Context context, String userId) {
        Log.i(TAG,"unbind:" + userId);
		final String ACTION_BIND = "org.elderen.client.ACTION_BIND";
		Intent mIntent = new Intent();
		mIntent.setAction(ACTION_BIND);
		mIntent.putExtra("userId", userId);
		mIntent.putExtra("type", "unbind");
		context.sendOrderedBroadcast(mIntent, null);
	}

	public static class PushConfig {
		private String apiKey;
		private String secret;
		private String token;
		private String endpoint;

		public PushConfig(String apiKey, String secret, String token, String endpoint) {
			this.apiKey = apiKey;
			this.secret = secret;
			this.token = token;
			this.endpoint = endpoint;
		}

		public String getApiKey() {
			return apiKey;
		}

		public String getSecret() {
			return secret;
		}

		public String getToken() {
			return token;
		}

		public String getEndpoint() {
			return endpoint;
		}
	}
}
