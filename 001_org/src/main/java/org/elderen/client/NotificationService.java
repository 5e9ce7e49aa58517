package org.elderen.client;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import cn.elvinia.pn.api.PushApi;
import cn.elvinia.pn.api.Vlorpn;

/**
 * Keeps the XmppManager (the connection to the push server) while the push client is enabled, and
 * routes bind/unbind requests to it through BindReceiver.
 */
public class NotificationService extends Service {

    private final static String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

    private XmppManager xmppManager;

    private BindReceiver bindReceiver;

    @Override
    public void onCreate() {
        Log.d(LOGTAG, "onCreate()...");
        super.onCreate();
        // The app configures the client through PushApi, the library's own demo through Vlorpn.
        PushApi.PushConfig config = PushApi.getConfig();
        Vlorpn.Setting setting = Vlorpn.getSetting();
        if (config != null) {
            String endpoint = config.getEndpoint();
            int colon = endpoint.lastIndexOf(':');
            xmppManager = new XmppManager(this, endpoint.substring(0, colon),
                    Integer.parseInt(endpoint.substring(colon + 1)), config.getApiKey());
        } else if (setting != null) {
            xmppManager = new XmppManager(this, setting.getXmppHost(),
                    Integer.parseInt(setting.getXmppPort()), setting.getAppId());
        } else {
            Log.w(LOGTAG, "no push server configured");
        }

        bindReceiver = new BindReceiver(this);
        registerReceiver(bindReceiver, new IntentFilter("org.elderen.client.ACTION_BIND"));

        if (xmppManager != null) {
            xmppManager.connect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(LOGTAG, "onDestroy()...");
        unregisterReceiver(bindReceiver);
        if (xmppManager != null) {
            xmppManager.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public XmppManager getXmppManager() {
        return xmppManager;
    }
}
