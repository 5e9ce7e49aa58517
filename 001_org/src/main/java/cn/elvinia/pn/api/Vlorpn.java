/*
 * Static entry points for the push client. enable and disable build a fresh ServiceManager on each
 * call and start or stop its service. bind and unbind send an ACTION_BIND broadcast carrying
 * userId and a type of "bind" or "unbind", which BindReceiver turns into XmppManager calls.
 * setSetting and getSetting keep a single process-wide Setting holding app id, api key and XMPP
 * host and port.
 */
package cn.elvinia.pn.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.elderen.client.LogUtil;
import org.elderen.client.ServiceManager;

public class Vlorpn {

	private final static String LOGTAG = LogUtil.makeLogTag(Vlorpn.class);

	/**
	 * Shared by every caller in the process and null until setSetting runs; the object is stored
	 * as given, so later setter calls on it are seen by getSetting.
	 */
	private static Setting setting;

	public static void enable(Context context) {
		Log.i(LOGTAG, "enable...");
		final ServiceManager serviceManager = new ServiceManager(context);
		serviceManager.startService();
	}


	public static void disable(Context context) {
		Log.i(LOGTAG, "disable...");
		final ServiceManager serviceManager = new ServiceManager(context);
		serviceManager.stopService();
	}


	public static void bind(Context context, String userId) {
		Log.i(LOGTAG, "bind:" + userId);
		Intent intent = new Intent();
		intent.setAction("org.elderen.client.ACTION_BIND");
		intent.putExtra("userId", userId);
		intent.putExtra("type", "bind");
		// Limits delivery to receivers in the calling app's own package.
		intent.setPackage(context.getPackageName());
		// Ordered delivery hands the intent to matching receivers one at a time; the null
		// permission puts no permission requirement on them.
		context.sendOrderedBroadcast(intent, null);
	}

	public static void unbind(Context context, String userId) {
		Log.i(LOGTAG, "unbind:" + userId);
		Intent intent = new Intent();
		intent.setAction("org.elderen.client.ACTION_BIND");
		intent.putExtra("userId", userId);
		intent.putExtra("type", "unbind");
		intent.setPackage(context.getPackageName());
		context.sendOrderedBroadcast(intent, null);
	}

	public static void setSetting(Setting setting) {
		Vlorpn.setting = setting;
	}

	public static Setting getSetting() {
		return setting;
	}

	public static class Setting {
		private String appId;
		private String apiKey;
		private String xmppHost;
		/**
		 * The port is kept as a String, not a number.
		 */
		private String xmppPort;

		public Setting(String appId, String apiKey, String xmppHost,
				String xmppPort) {
			super();
			this.appId = appId;
			this.apiKey = apiKey;
			this.xmppHost = xmppHost;
			this.xmppPort = xmppPort;
		}

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getApiKey() {
			return apiKey;
		}

		public void setApiKey(String apiKey) {
			this.apiKey = apiKey;
		}

		public String getXmppHost() {
			return xmppHost;
		}

		public void setXmppHost(String xmppHost) {
			this.xmppHost = xmppHost;
		}

		public String getXmppPort() {
			return xmppPort;
		}

		public void setXmppPort(String xmppPort) {
			this.xmppPort = xmppPort;
		}

	}
}
