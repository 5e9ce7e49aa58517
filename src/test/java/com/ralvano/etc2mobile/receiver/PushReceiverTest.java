package com.ralvano.etc2mobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralvano.etc2mobile.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * What a received push does: the app's receiver per category, and the push library's own receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(String appName, String key, String category, String title) {
        Intent intent = new Intent("org.elderen.client.SHOW_NOTIFICATION." + appName);
        intent.setPackage(app.getPackageName());
        intent.putExtra("NOTIFICATION_ID", "7");
        intent.putExtra("NOTIFICATION_API_KEY", key);
        intent.putExtra("NOTIFICATION_TITLE", title);
        intent.putExtra("NOTIFICATION_MESSAGE", "message");
        intent.putExtra("NOTIFICATION_URI", "");
        intent.putExtra("NOTIFICATION_CATEGORY", category);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent shownOpens() {
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Intent[] opens = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        return opens[opens.length - 1];
    }

    private void appIs(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[0]);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static String des(String jump) {
        return "{\"uri\":\"\",\"des\":{" + jump + "\"s\":\"sub\",\"t\":\"title\"}}";
    }

    @Test
    public void pushWithAnotherKeyIsDropped() {
        push("LeSuTong", "not-" + AppConfig.pushSecret, "1000", des(""));

        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void startPushOpensTheApp() {
        push("LeSuTong", AppConfig.pushSecret, "1000", des(""));

        assertEquals("com.ralvano.etc2mobile.mvp.main.view.impl.SplashActivity", shownOpens().getComponent().getClassName());
    }

    @Test
    public void jumpPushOpensItsTargetWithItsParameters() {
        push("LeSuTong", AppConfig.pushSecret, "1002", des(
                "\"a\":{\"c\":\"com.ralvano.etc2mobile.view.activity.other.WebViewActivity\",\"p\":\"url,http://127.0.0.1/a,title,T\"},"));

        Intent opens = shownOpens();
        assertEquals("com.ralvano.etc2mobile.view.activity.other.WebViewActivity", opens.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", opens.getStringExtra("url"));
        assertEquals("T", opens.getStringExtra("title"));
    }

    @Test
    public void upgradePushStartsTheDownload() {
        push("LeSuTong", AppConfig.pushSecret, "2002", des(""));

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(shadowOf(shown.contentIntent).isServiceIntent());
        assertEquals("com.ralvano.etc2mobile.service.AppUpgradeService", shownOpens().getComponent().getClassName());
    }

    @Test
    public void offlinePushTellsTheAppItIsLoggedOut() {
        push("LeSuTong", AppConfig.pushSecret, "2004", "");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.ralvano.etc2mobile.ACTION_NOTIFY_OFF_LINE", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void libraryShowsPushAsNotificationInTheBackground() {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);

        push("ExampleApp", "key", "1", "hello");

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("hello", shadowOf(shown).getContentTitle());
        assertEquals("message", shadowOf(shown).getContentText());
    }

    @Test
    public void libraryHandsPushToTheAppInTheForeground() {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        push("ExampleApp", "key", "1", "hello");

        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent handed = sent.get(sent.size() - 1);
        assertEquals("org.elderen.client.TRANSPARENT_RECEIVED", handed.getAction());
        assertEquals("hello", handed.getStringExtra("title"));
        assertEquals("1", handed.getStringExtra("category"));
    }

    @Test
    public void demoScreenEnablesThePushClientAndBindsItsUser() {
        shadowOf(app).clearStartedServices();
        cn.elvinia.pn.demo.MainActivity demo = Robolectric.setupActivity(cn.elvinia.pn.demo.MainActivity.class);

        demo.findViewById(cn.elvinia.pn.R.Id.btn_settings).performClick();
        demo.findViewById(cn.elvinia.pn.R.Id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("org.elderen.client.NotificationService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent bind = sent.get(sent.size() - 1);
        assertEquals("org.elderen.client.ACTION_BIND", bind.getAction());
        assertEquals("6666666", bind.getStringExtra("userId"));
        assertEquals("bind", bind.getStringExtra("type"));
    }
}
