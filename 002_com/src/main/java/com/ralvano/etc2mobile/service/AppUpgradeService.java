/*
 * Downloads the latest APK and hands it to the system installer, reporting progress in a
 * notification. onStartCommand starts at most one download at a time, guarded by the downloading
 * flag. UpgradeDownloadHandler then calls back into the start, progress, install and failure
 * methods and clears the flag when the request ends. All download notifications share one id, so
 * each replaces the last, and tapping the failure notification starts this service again. Before
 * installing, the APK must declare this app's package name and carry the same signatures as the
 * installed app.
 */
package com.ralvano.etc2mobile.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.mvp.main.view.impl.SplashActivity;
import com.ralvano.etc2mobile.util.StorageUtil;
import com.ralvano.etc2mobile.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;

public class AppUpgradeService extends Service {

    /**
     * Package-private because UpgradeDownloadHandler clears it when the request ends; while it is
     * true, further start commands are ignored.
     */
    boolean downloading = false;        //是否正在下载APK
    NotificationManager notificationManager;
    /**
     * Shared by the start, progress and failure notifications; the handler cancels by this id on
     * success.
     */
    int notificationId = 100;

    /**
     * Two fixed decimals, so 37.5 is shown as "37.50".
     */
    private static DecimalFormat percentFormat = new DecimalFormat("0.00");

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent never triggers a download.
        if (!downloading && intent != null) {
            downloading = true;
            if (!StorageUtil.isExternalStorageMounted()) { //外部存储不可用
                ToastUtil.showOnView(getApplicationContext(), "SD卡不可用！");
                // Cleared again so that a later start command can retry once storage is mounted.
                downloading = false;
            } else {
                //开始下载程序
                startDownload(intent);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private Notification buildProgressNotification(String tickerText, String title, String content, boolean onGoing, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentTitle(title)
                .setTicker(tickerText)
                .setSmallIcon(R.drawable.icon_notify)
                .setContentText(content)
                .setContentIntent(pendingIntent);
        if (onGoing) {
            // An indeterminate bar while downloading; the content text carries the actual
            // percentage.
            builder.setProgress(100, 0, true);
        } else {
            // A max of 0 removes the progress bar, which the failure state uses.
            builder.setProgress(0, 0, false);
        }
        return builder.build();
    }

    private void startDownload(Intent intent) {

        // The millisecond timestamp gives each attempt its own file name, so a retry never writes
        // into an earlier file.
        File destFile = new File(AppConfig.downloadDir, "lesutong_" + (new Date().getTime()) + ".apk");

        AsyncHttpClient httpHelper = new AsyncHttpClient();
        httpHelper.get(ApiUrls.downloadLastUrl, new UpgradeDownloadHandler(this, destFile));
    }

    void installApk(File apkFile) {
        // A file that does not match is deleted and reported as a failed download, so it never
        // reaches the installer.
        if (!isSignedAsThisApp(apkFile)) {
            apkFile.delete();
            showDownloadFailedNotification();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, list its signatures and declare this app's package name before
        // any signatures are compared.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature lists element by element and in order, so the
            // count and order must match too.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showDownloadStartNotification() {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        Notification notification = buildProgressNotification("乐速通 开始下载", "乐速通", "正在下载，下载进度: 0%", true, PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        notificationManager.notify(notificationId, notification);
    }

    public void updateProgressNotification(double progress) {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setClass(getApplicationContext(), SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification = buildProgressNotification("乐速通 正在下载", "乐速通", "正在下载，下载进度：" + percentFormat.format(progress) + "%", true, pendingIntent);
        notificationManager.notify(notificationId, notification);
    }

    public void showDownloadFailedNotification() {
        Intent notifyIntent = new Intent(getApplicationContext(), AppUpgradeService.class);
        // Request code notificationId with FLAG_UPDATE_CURRENT keeps one reusable tap intent that
        // starts this service again. The flag is cleared once the download ends, so the tap begins
        // a fresh download.
        Notification notification = buildProgressNotification("乐速通 下载失败", "乐速通", "下载失败，点击重新下载", false, PendingIntent.getService(getApplicationContext(), notificationId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
