/*
 * Shows the splash layout, then tells its presenter to start the splash sequence. Terminal status
 * changes and Back presses are ignored, so leaving this screen is left to the presenter.
 */
package com.ralvano.etc2mobile.mvp.main.view.impl;

import android.content.Intent;
import android.os.Bundle;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.main.a.SplashPresenter;
import com.ralvano.etc2mobile.mvp.main.a.a.SplashPresenterImpl;
import com.ralvano.etc2mobile.mvp.main.view.SplashView;

/**
 * @Title: SplashActivity
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashView {

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onTerminalStatusChange(SmartCardConfig.ConnectionType connectionType, SmartCardConfig.DeviceInfo deviceInfo, int status, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placed after super.onCreate so the base activity setup is complete before the splash
        // starts.
        presenter.startSplash();
    }

    @Override
    public void onBackPressed() {

    }
}
