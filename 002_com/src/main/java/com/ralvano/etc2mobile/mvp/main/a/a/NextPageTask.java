/*
 * Runs once the splash wait is over and picks the next screen. It opens the guide once per guide
 * version and the main screen after that. It does nothing if the view has already detached.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.Intent;

import com.ralvano.etc2mobile.mvp.main.view.impl.GuideActivity;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.PrefsUtil;

class NextPageTask implements Runnable {

    final SplashPresenterImpl presenter;
    
    NextPageTask(SplashPresenterImpl presenter){
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.getView() != null) {
            // guideVersion holds the last guide version shown. For example, a stored value below 1
            // opens the guide and saves 1, so later launches go straight to the main screen.
            int version = PrefsUtil.getInt("guideVersion");
            int currentVersion = 1;
            if (version >= currentVersion) {
                presenter.getView().switchPage(
                        new Intent(presenter.context, MainActivity.class), true);
            } else {
                // Saved before the switch, so the guide appears only once for this version.
                PrefsUtil.putInt("guideVersion", currentVersion);
                presenter.getView().switchPage(
                        new Intent(presenter.context, GuideActivity.class), true);
            }
        }
    }
}
