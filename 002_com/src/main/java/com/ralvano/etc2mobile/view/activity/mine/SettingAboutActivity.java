/*
 * About screen that shows the installed version name. initData writes to versionNameView, which
 * only initView assigns, so initView must run before initData or the write fails on a null
 * reference.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

/**
 * 关于页面
 */
public class SettingAboutActivity extends BaseActivity {
    private ImageView appLogo;
    private TextView ownerDesc;
    private ImageView ownerLogo;
    private TextView versionNameView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        String versionName = null;
        try {
            // Flag 0 asks for basic package info only, which is enough to read versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails or the version name is empty, the label falls back to 1.0.0.
        // In both branches a test-environment suffix is added when AppConfig.useTestEnv is set.
        if (TextUtils.isEmpty(versionName)) {
            versionNameView.setText("ETC乐速通  for android 1.0.0" + (AppConfig.useTestEnv ? " 测试" : ""));
        } else {
            versionNameView.setText("ETC乐速通  for android " + versionName + (AppConfig.useTestEnv ? " 测试" : ""));
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting_about);
        appLogo = (ImageView) findViewById(R.id.iv_app_logo);
        ownerDesc = (TextView) findViewById(R.id.tv_owner_desc);
        ownerLogo = (ImageView) findViewById(R.id.iv_owner_logo);
        versionNameView = (TextView) findViewById(R.id.tv_version_name);
        MyActionBar mActionBar = (MyActionBar) findViewById(R.id.action_bar);
        mActionBar.setOnActionBarClickListener(this);
    }
}
