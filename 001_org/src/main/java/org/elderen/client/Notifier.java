package org.elderen.client;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Shows a push notification as a system notification (used while the app is in the background).
 * Tapping it opens the notification's web address if it has one, else the app.
 */
public class Notifier {

    private final static String LOGTAG = LogUtil.makeLogTag(Notifier.class);

    private Context context;

    public Notifier(Context context) {
        this.context = context;
    }

    public void notify(String notificationId, String apiKey, String title, String message, String uri,
            String category) {
        Log.d(LOGTAG, "notify()...");
        Intent intent;
        if (uri != null && (uri.startsWith("http:") || uri.startsWith("https:"))) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                intent = new Intent();
                intent.setPackage(context.getPackageName());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setTicker(message)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId == null ? 0 : notificationId.hashCode(), builder.build());
    }
}
