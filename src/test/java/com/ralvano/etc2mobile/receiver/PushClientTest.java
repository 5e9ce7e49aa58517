package com.ralvano.etc2mobile.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;

import org.elderen.client.NotificationService;
import org.jivesoftware.smack.SmackConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

import java.util.concurrent.Callable;

import cn.elvinia.pn.api.PushApi;
import stub.push.PushServer;

/**
 * The push client started with the app, against the push server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the push server's TLS (MINA 2.0.2) loops under Conscrypt
public class PushClientTest {
    static final String WEB_PUSH = "{\"uri\":\"http://127.0.0.1/news/1\",\"des\":{\"s\":\"路况提醒\",\"t\":\"今日路况\"}}";

    private Application app;
    private PushServer server;
    private ServiceController<NotificationService> service;

    @Before
    public void setUp() throws Exception {
        // The stand-in answers slowly while other test JVMs load the machine.
        SmackConfiguration.setPacketReplyTimeout(15000);
        app = RuntimeEnvironment.getApplication();
        String endpoint = app.getString(R.string.push_endpoint);
        server = new PushServer(Integer.parseInt(endpoint.substring(endpoint.indexOf(':') + 1)), AppConfig.pushSecret);
        server.start();
        System.setProperty("javax.net.ssl.trustStore", server.writeTrustStore("changeit").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        server.stop();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    /** The service the app asked for when it started, run as Android would run it. */
    private void startPushService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the app did not start the push client", started);
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
    }

    /** The app's start registers the device; the login binds the user to it. */
    private void startPushServiceAndBind(final String user) throws Exception {
        startPushService();
        PushApi.bind(app, user);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.devicesOf(user).size() == 1;
            }
        });
    }

    @Test
    public void logoutUnbindsTheUser() throws Exception {
        startPushServiceAndBind("gid-1002");

        PushApi.unbind(app, "gid-1002");

        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.devicesOf("gid-1002").isEmpty();
            }
        });
    }

    @Test
    public void pushToTheBoundUserIsShownAsNotification() throws Exception {
        startPushServiceAndBind("gid-1003");

        assertEquals(1, server.send("gid-1003", "1001", WEB_PUSH, "", ""));

        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(manager).getAllNotifications().isEmpty();
            }
        });
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("今日路况", shadowOf(shown).getContentTitle());
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        Intent page = opens[opens.length - 1];
        assertEquals("com.ralvano.etc2mobile.view.activity.other.WebViewActivity", page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/news/1", page.getStringExtra("url"));
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A busy machine can miss Smack's reply timeout once; the client then retries after 5 s,
        // then 10 s.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
