/*
 * Connects one APK download request to AppUpgradeService. The response is written into the target
 * file, and each stage is reported back through the service's notification methods and its
 * downloading flag.
 */
package com.ralvano.etc2mobile.service;

import android.os.SystemClock;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.ralvano.etc2mobile.util.LogUtil2;

import java.io.File;

import org.apache.http.Header;

class UpgradeDownloadHandler extends FileAsyncHttpResponseHandler {

    final AppUpgradeService service;
    /**
     * Both start at 0, so the first progress callback passes the elapsed-time test as soon as
     * uptime exceeds 5 s.
     */
    private double lastProgress;
    private double lastUpdateTime;

    UpgradeDownloadHandler(AppUpgradeService service, File targetFile) {
        super(targetFile);
        this.service = service;
    }

    @Override
    public void onStart() {
        service.showDownloadStartNotification();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        // The progress notification is removed before installApk, which may post a failure
        // notification under the same id.
        service.notificationManager.cancel(service.notificationId);
        service.downloading = false;
        service.installApk(file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        if (file != null) {
            // The partly written file is deleted so that failed attempts leave no APK behind.
            file.delete();
        }
        service.showDownloadFailedNotification();
        service.downloading = false;
        LogUtil2.logWarn("AppUpgradeService", "onFailure " + throwable.getMessage(), throwable);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        long currentTime = SystemClock.uptimeMillis();
        // Example: the last refresh was at 40% and 12,000 ms. A call at 14,000 ms with 48% is
        // skipped, while one at 51% refreshes because the gain is above 10 points.
        double percent = bytesWritten * 100.0 / totalSize;
        // 间隔超过5秒或进度增加超过10%时才刷新通知
        if (currentTime - lastUpdateTime > 5 * 1000 || percent - lastProgress > 10) {
            lastUpdateTime = currentTime;
            lastProgress = percent;
            service.updateProgressNotification(percent);
        }
    }

}
