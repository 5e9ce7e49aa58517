/*
 * Gives each tab a new empty View whatever its tag; the activity is kept only as the Context for
 * those views.
 */
package com.ralvano.etc2mobile.mvp.main.view.impl;

import android.view.View;
import android.widget.TabHost;

/**
 * @Title: MainTabContentFactory
 * @Description: Tab内容工厂，内容其实是一个空的View
 */
class MainTabContentFactory implements TabHost.TabContentFactory {

    final MainActivity activity;

    MainTabContentFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(activity);
    }

}
