/*
 * Settings list screen that only supplies its layout, activity_setting_list; createPresenter
 * returns null, so no SettingPresenter instance backs this screen.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.setting.presenter.SettingPresenter;

public class SettingListActivity extends BaseMvpActivity<SettingPresenter> {

    @Override
    protected SettingPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setting_list;
    }



}
