/*
 * Runs the splash screen. startSplash records the start time, creates a main-thread handler and
 * requests the latest app version. AppInfoCallback then either shows the update dialog through
 * showUpdateDialog or calls navigateNext. Each dialog choice also ends in navigateNext, which
 * posts NextPageTask. startSplash must come first, because navigateNext reads the handler and
 * start time it sets.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.os.Handler;
import android.os.Looper;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AppInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.main.a.SplashPresenter;
import com.ralvano.etc2mobile.util.PrefsUtil;

public class SplashPresenterImpl extends SplashPresenter {

    private final int splashMode = 1;

    /**
     * In milliseconds. It is the minimum time on the splash and is also passed to the version
     * request.
     */
    private final int splashDuration = 2000;

    private Handler handler;

    private long startTime;

    // Moves on once the rest of the splash duration has passed
    final void navigateNext() {
        // For example, a reply after 500 ms leaves a 1500 ms wait. If the reply took over 2000 ms
        // the delay is negative, and postDelayed runs the task as soon as possible.
        long delay = splashDuration - (System.currentTimeMillis() - startTime);
        handler.postDelayed(new NextPageTask(this), delay);
    }
    
    @Override
    public void startSplash() {
        startTime = System.currentTimeMillis();
        // Bound to the main looper, so NextPageTask switches pages on the UI thread whatever
        // thread calls navigateNext.
        handler = new Handler(Looper.getMainLooper());

        HttpRequestDao.get(context, ApiUrls.appVersionUrl, null, splashDuration,
                new AppInfoCallback(this, AppInfo.class));
    }

    void showUpdateDialog(int versionCode, String message) {
        // If the view has detached, no dialog is shown and no navigation follows.
        if (getView() == null) {
            return;
        }
        getView().showDialog(context.getString(R.string.splash_update_title),
                message, true,
                context.getString(R.string.splash_update_start),
                new UpgradeConfirmListener(this),
                context.getString(R.string.splash_update_ignore),
                new IgnoreVersionListener(this, versionCode),
                new UpgradeCancelListener(this));
    }

    // True when the server version is newer than the installed one and was not ignored
    boolean isUpdateNeeded(int versionCode) {
        int ignoreVersionCode = PrefsUtil.getInt("ignoreVersion", -1);
        // Both checks must pass. For example, with installed 5, server 6 and ignored 6 the result
        // is false; with ignored -1 (nothing stored) it is true.
        return UserSession.versionCode < versionCode && ignoreVersionCode < versionCode;
    }
}
