/*
 * Handles only the SHOW_NOTIFICATION.ExampleApp broadcast and ignores any other action. It reads
 * the notification id, api key, title, message, uri and category extras and logs them. When Utils
 * reports the app is in the background, Notifier posts a notification from all six values.
 * Otherwise title, message, uri and category plus a receipt timestamp are rebroadcast as
 * TRANSPARENT_RECEIVED inside the app's own package, where TransparentBroadcastReceiver can read
 * them under the keys it expects.
 */
package org.elderen.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.elderen.client.util.DateUtil;
import org.elderen.client.util.Utils;

public final class NotificationReceiver extends BroadcastReceiver {
    private final static String LOGTAG = LogUtil.makeLogTag(NotificationReceiver.class);
    @Override
    public void onReceive(Context context, Intent intent) {
    	Log.d(LOGTAG, "NotificationReceiver.onReceive()...");
    	
    	String action = intent.getAction();
    	Log.d(LOGTAG, "action=" + action);
    	
        if ("org.elderen.client.SHOW_NOTIFICATION.ExampleApp".equals(action)) {
            
    		String notificationId = intent.getStringExtra("NOTIFICATION_ID");
            String notificationApiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
            String notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");
            String notificationMessage = intent.getStringExtra("NOTIFICATION_MESSAGE");
            String notificationUri = intent.getStringExtra("NOTIFICATION_URI");
            String notificationCategory = intent.getStringExtra("NOTIFICATION_CATEGORY");
            
            Log.d(LOGTAG, "notificationId=" + notificationId);
            Log.d(LOGTAG, "notificationApiKey=" + notificationApiKey);
            Log.d(LOGTAG, "notificationTitle=" + notificationTitle);
            Log.d(LOGTAG, "notificationMessage=" + notificationMessage);
            Log.d(LOGTAG, "notificationUri=" + notificationUri);
            Log.d(LOGTAG, "notificationCategory=" + notificationCategory);
            
            // Filled on every matching broadcast but read only on the foreground branch.
            Bundle messageBundle = new Bundle();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            messageBundle.putString("title", notificationTitle);
            messageBundle.putString("message", notificationMessage);
            messageBundle.putString("uri", notificationUri);
            messageBundle.putString("category", notificationCategory);
            // The time is taken when this receiver runs, not from the incoming intent.
            messageBundle.putString("time", DateUtil.getStringDate());
            
            if (Utils.isApplicationBroughtToBackground(context)) {
            	Notifier notifier = new Notifier(context);
                // Only this path passes the id and api key on; the foreground broadcast leaves
                // them out.
                notifier.notify(notificationId, notificationApiKey,  
                        notificationTitle, notificationMessage, notificationUri, notificationCategory);
            } else {
	            // A fresh Intent means none of the incoming extras or its action are forwarded,
	            // only the five bundle keys.
	            intent = new Intent();
	            intent.putExtras(messageBundle);
	            intent.setAction("org.elderen.client.TRANSPARENT_RECEIVED");
	            // Keeps the rebroadcast inside the calling app's own package.
	            intent.setPackage(context.getPackageName());
	            context.sendBroadcast(intent);
            }
        }
    }
}
