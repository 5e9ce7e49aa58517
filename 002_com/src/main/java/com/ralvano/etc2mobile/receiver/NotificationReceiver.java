/*
 * Receives push broadcasts, drops any whose key extra does not match the app's configured key, and
 * turns the rest into a system notification chosen by the category extra. Most categories carry
 * JSON in the title extra, which is parsed into NotificationInfo; its des.t becomes the
 * notification title and des.s becomes both the ticker and the body text. Each show* helper builds
 * the tap action as a PendingIntent and passes it to showNotification, which posts under one fixed
 * id, so a newer push replaces the older notification. Two categories post nothing: one
 * rebroadcasts an offline action and one is ignored.
 */
package com.ralvano.etc2mobile.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.NotificationInfo;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.mvp.main.view.impl.SplashActivity;
import com.ralvano.etc2mobile.service.AppUpgradeService;
import com.ralvano.etc2mobile.util.AppStateUtil;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Fetched on the first post and reused for later posts handled by this same receiver instance.
     */
    private NotificationManager notificationManager;

    /**
     * Tapping launches SplashActivity with the same action and category as the home-screen
     * launcher entry, in a new task.
     */
    private void showSplashNotification(Context context, String tickerText, String title, String content) {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Every helper here uses request code 0 with FLAG_CANCEL_CURRENT, so a new PendingIntent
        // cancels any existing matching one and its stale extras are never reused.
        showNotification(context, tickerText, title, content, PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void showNotification(Context context, String tickerText, String title, String content, PendingIntent pendingIntent) {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // 创建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Auto-cancel removes the notification once it is tapped; only the default lights are
        // requested, so no default sound or vibration is set.
        builder.setContentTitle(title)
                .setTicker(tickerText)
                .setSmallIcon(R.drawable.icon_notify).setAutoCancel(true)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_LIGHTS);

        // Every notification from this receiver uses the fixed id 1002, so each post replaces
        // whatever this receiver showed before.
        notificationManager.notify(1002, builder.build());
    }

    /**
     * Opens the activity whose fully qualified class name is in jumpInfo.c and passes jumpInfo.p
     * as string extras.
     */
    private void showJumpNotification(final Context context, String tickerText, String title, String content, NotificationInfo.NotifyJumpInfo jumpInfo) {
        try {
            // Class.forName throws for an unknown name; the catch below then prints the trace and
            // nothing is posted.
            Class targetClazz = Class.forName(jumpInfo.c);// class全路径
            Intent notificationIntent = new Intent(context, targetClazz);
            if (!TextUtils.isEmpty(jumpInfo.p)) {
                //进行参数解析。格式为:( key1,value1,key2,value2 )
                String[] params = jumpInfo.p.split(",");
                // Pairs are read two at a time, so "id,7,from,push" gives the extras id=7 and
                // from=push. An odd count makes params[i + 1] go out of range, which the same
                // catch absorbs, so no notification is shown.
                for (int i = 0; i < params.length; i += 2) {
                    LogUtil2.logInfo("key: " + params[i] + ", value: " + params[i + 1]);
                    notificationIntent.putExtra(params[i], params[i + 1]);
                }
            }

            PendingIntent pendingIntent = null;
            // In the background the target opens alone. In the foreground a restarted MainActivity
            // is placed under it, so Back from the target lands on the main screen.
            if (!AppStateUtil.isForeground(context)) {
                pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                Intent mainIntent = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
                pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{mainIntent, notificationIntent}, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            showNotification(context, tickerText, title, content, pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showMainNotification(final Context context, String tickerText, String title, String content, String pushUri) {
        // Only a foreground app gets a notification, which carries the push URI to MainActivity as
        // the "uri" extra. Otherwise the push only reloads the current city through
        // TravelServiceHelper and shows nothing.
        if (AppStateUtil.isForeground(context)) {
            Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setClass(context, MainActivity.class);
            notificationIntent.putExtra("uri", pushUri);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            showNotification(context, tickerText, title, content, PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        } else {
            TravelServiceHelper.getInstance().reloadCurrentCity();
        }
    }

    private void showUpgradeNotification(Context context, String ticker, String title, String content) {
        // Tapping starts AppUpgradeService rather than an activity, and that service begins the
        // APK download.
        Intent notificationIntent = new Intent(context, AppUpgradeService.class);
        showNotification(context, ticker, title, content, PendingIntent.getService(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void showWebNotification(final Context context, String ticker, String title, String content, String url) {
        // The notification title is reused as the page title, alongside the URL to load.
        Intent notificationIntent = new Intent(context, WebViewActivity.class);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("url", url);

        PendingIntent pendingIntent = null;
        // Uses the same back-stack choice as showJumpNotification: MainActivity is put under the
        // page only when the app is in the foreground.
        if (!AppStateUtil.isForeground(context)) {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            Intent mainIntent = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
            pendingIntent = PendingIntent.getActivities(context, 0, new Intent[]{mainIntent, notificationIntent}, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        showNotification(context, ticker, title, content, pendingIntent);
    }

    @Override
    public void onReceive(final Context pContext, Intent pIntent) {
        String action = pIntent.getAction();
        // Read for every action, but compared only for the show-notification action.
        String apiKey = pIntent.getStringExtra("NOTIFICATION_API_KEY");

        Log.i("LeSuTong-Receiver", "action=" + action);

        // Any other action is logged and otherwise ignored.
        if ("org.elderen.client.SHOW_NOTIFICATION.LeSuTong".equals(action)) {
            // The comparison is called on the configured key, so a missing key extra (null) fails
            // the match and the push is dropped.
            if (!AppConfig.pushSecret.equals(apiKey)) {
                // 不是我们的推送消息
                return;
            }

            String id = pIntent.getStringExtra("NOTIFICATION_ID");
            String message = pIntent.getStringExtra("NOTIFICATION_MESSAGE");
            String title = pIntent.getStringExtra("NOTIFICATION_TITLE");
            String uri = pIntent.getStringExtra("NOTIFICATION_URI");
            String category = pIntent.getStringExtra("NOTIFICATION_CATEGORY");

            Log.i("LeSuTong-Receiver", "notification [Id=" + id
                    + ", Title=" + title
                    + ", Message=" + message
                    + ", Uri=" + uri
                    + ", Category=" + category + "]");

            try {
                // Unknown categories fall through every branch and are ignored. A JSON parse
                // failure, or a payload without des, throws into the catch, which logs the
                // category.
                if ("1000".equals(category)) {//启动页
                    // Here the NOTIFICATION_TITLE extra carries the JSON payload, not a display
                    // title.
                    NotificationInfo pushBean = JsonUtil.fromJson(title, NotificationInfo.class);
                    showSplashNotification(pContext, pushBean.des.s, pushBean.des.t, pushBean.des.s);
                } else if ("1001".equals(category)) {//打开指定网页
                    NotificationInfo pushBean = JsonUtil.fromJson(title, NotificationInfo.class);
                    showWebNotification(pContext, pushBean.des.s, pushBean.des.t, pushBean.des.s, pushBean.uri);
                } else if ("1002".equals(category)) {//点击通知回到首页
                    NotificationInfo pushBean = JsonUtil.fromJson(title, NotificationInfo.class);
                    // Opens the target described by des.a through showJumpNotification.
                    showJumpNotification(pContext, pushBean.des.s, pushBean.des.t, pushBean.des.s, pushBean.des.a);
                } else if ("2002".equals(category)) { //升级提醒
                    NotificationInfo pushBean = JsonUtil.fromJson(title, NotificationInfo.class);
                    showUpgradeNotification(pContext, pushBean.des.s, pushBean.des.t, pushBean.des.s);
                } else if ("2003".equals(category)) {//不做处理

                } else if ("2004".equals(category)) {//推送用户离线
                    // Rebroadcast as an app-defined action; this receiver does nothing else for
                    // the category.
                    Intent it = new Intent("com.ralvano.etc2mobile.ACTION_NOTIFY_OFF_LINE");
                    pContext.sendBroadcast(it);
                } else if ("3001".equals(category)) { //点击通知回到首页
                    NotificationInfo pushBean = JsonUtil.fromJson(title, NotificationInfo.class);
                    // Unlike the other parsed categories, the outcome depends on foreground state;
                    // see showMainNotification.
                    showMainNotification(pContext, pushBean.des.s, pushBean.des.t, pushBean.des.s, pushBean.uri);
                }
            } catch (Exception e) {
                Log.e("LeSuTong-Receiver", "failed to handle notification, category=" + category, e);
            }

        }
    }
}
