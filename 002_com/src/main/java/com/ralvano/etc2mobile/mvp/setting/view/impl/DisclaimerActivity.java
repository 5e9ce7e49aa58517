/*
 * Static disclaimer screen: it inflates activity_disclaimer and pairs it with a plain
 * PresenterImpl, while loading no data and handling no user action.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.setting.view.DisclaimerView;

public class DisclaimerActivity extends BaseMvpActivity<PresenterImpl> implements DisclaimerView{

    @Override
    protected PresenterImpl createPresenter() {
        return new PresenterImpl<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_disclaimer;
    }

}
