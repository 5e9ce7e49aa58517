package org.elderen.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts and stops the NotificationService, which keeps the connection to the push server.
 */
public final class ServiceManager {

    private final static String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);

    private Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public void startService() {
        Log.d(LOGTAG, "startService()...");
        context.startService(new Intent(context, NotificationService.class));
    }

    public void stopService() {
        Log.d(LOGTAG, "stopService()...");
        context.stopService(new Intent(context, NotificationService.class));
    }
}
