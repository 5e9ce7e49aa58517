/*
 * Turns ACTION_BIND broadcasts into bind or unbind calls on the XmppManager held by the
 * NotificationService given at construction, choosing the call from the "type" extra and passing
 * the "userId" extra through.
 */
package org.elderen.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BindReceiver extends BroadcastReceiver {

    private final static String LOGTAG = LogUtil
            .makeLogTag(BindReceiver.class);

    private NotificationService mNs;

    public BindReceiver(NotificationService ns) {
        mNs = ns;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	// Fetched on every broadcast, so it picks up whichever manager the service holds at that
    	// moment; when it is null the request is logged and dropped.
    	XmppManager xmppManager = mNs.getXmppManager();
    	String userId = intent.getStringExtra("userId");
    	String type = intent.getStringExtra("type");
    	if("bind".equals(type)){
    		if(xmppManager != null){
    			xmppManager.bind(userId);
    		} else {
    			Log.i(LOGTAG, "XmppManager is null");
    		}
    	} else if("unbind".equals(type)){
    		if(xmppManager != null){
    			xmppManager.unbind(userId);
    		} else {
    			Log.i(LOGTAG, "XmppManager is null");
    		}
    	} else {
    		// A missing type, or any value other than "bind" and "unbind", is only logged.
    		Log.i(LOGTAG, "type is not defind");
    	}
    }

}
