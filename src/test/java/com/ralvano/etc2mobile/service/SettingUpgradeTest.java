package com.ralvano.etc2mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.server.StubServer;

/** The upgrade download keeps only a package signed as this app. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpgradeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.stopServer();
    }

    private static int apkCount() {
        String[] names = new File(AppConfig.downloadDir).list();
        int n = 0;
        for (int i = 0; names != null && i < names.length; i++) {
            n += names[i].endsWith(".apk") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPackageNotSignedAsThisAppIsDeletedAndTheFailureShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppUpgradeService.class);
        final AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        assertTrue(service.downloading);
        Screens.waitFor(() -> !service.downloading);

        Notification failed = shadowOf(manager).getNotification(100);
        assertNotNull(failed);
        assertEquals("下载失败，点击重新下载", shadowOf(failed).getContentText().toString());
        assertEquals(0, apkCount());
        // nothing was handed to the installer
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStartedDownloadShowsAProgressBar() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class).create().get();
        service.showDownloadStartNotification();
        Notification started = shadowOf(manager).getNotification(100);
        assertEquals(100, started.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertTrue(started.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
    }

    @Test
    public void withoutStorageNothingIsDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppUpgradeService.class);
        AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        assertEquals("SD卡不可用！", ShadowToast.getTextOfLatestToast());
        assertFalse(service.downloading);
    }
}
