/*
 * Hosts the main screen as a FragmentTabHost with one tab per MainTab constant, then asks the
 * presenter to load traffic status from the launching intent's "uri" extra. Back key handling goes
 * to the presenter. A relaunch carrying the offline flag shows a dialog saying the account is
 * signed in on another device.
 */
package com.ralvano.etc2mobile.mvp.main.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.MainTab;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.main.a.MainPresenter;
import com.ralvano.etc2mobile.mvp.main.a.a.MainPresenterImpl;
import com.ralvano.etc2mobile.mvp.main.view.MainView;

/**
 * @Title: MainActivity
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {

    /**
     * 有别处登录的标识
     */
    private static final String EXTRA_OFF_LINE_TAG = "EXTRA_OFF_LINE_TAG";

    /**
     * Builds the intent whose boolean extra onNewIntent checks. onCreate never reads this extra,
     * so the dialog appears only when the intent reaches an instance that is already running.
     */
    public static Intent getOffLineLaunchIntent(Context context) {
        return new Intent(context, MainActivity.class).putExtra(EXTRA_OFF_LINE_TAG, true);
    }

    @Bind(R.id.main_tabhost)
    FragmentTabHost mTabHost;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化TabHost
        mTabHost.setup(this, getSupportFragmentManager(), R.id.main_content);
        // setShowDividers exists only from API 11, so older devices keep the default dividers.
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
        }
        // 循环添加TabHost子标签
        for (int i = 0; i < MainTab.values().length; i++) {
            // Tabs follow enum declaration order. Each tab's tag is its localized name, which is
            // also shown under the icon.
            MainTab tab = MainTab.values()[i];
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getResName()));
            View indicator = View.inflate(this, R.layout.item_main_tab, null);
            ImageView tab_icon = (ImageView) indicator.findViewById(R.id.tab_icon);
            tab_icon.setImageResource(tab.getResIcon());
            TextView tab_name = (TextView) indicator.findViewById(R.id.tab_name);
            tab_name.setText(getString(tab.getResName()));
            tabSpec.setIndicator(indicator);
            // The factory supplies only an empty placeholder. The visible content is the fragment
            // class passed to addTab, shown in main_content.
            tabSpec.setContent(new MainTabContentFactory(this));
            mTabHost.addTab(tabSpec, tab.getClazz(), null);
        }
        // Selects the tab of the first MainTab constant.
        mTabHost.setCurrentTab(0);

        // getStringExtra returns null when "uri" is absent, so the presenter receives null in that
        // case.
        presenter.loadTrafficStatus(getIntent().getStringExtra("uri"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The presenter decides Back entirely, and its return value says whether the event is
            // consumed.
            return presenter.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra(EXTRA_OFF_LINE_TAG, false)) {
            showDialog("提示", "当前账号在其它设备上登录", true, "确定", null, null, null, null);
        }
    }
}
