/*
 * Declares the card-list screen as a BaseMvpActivity implementing MineView, returning 0 from
 * getContentView and null from createPresenter.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import com.ralvano.etc2mobile.mvp.base.presenter.MvpPresenter;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.mine.view.MineView;

/**
 * ETC卡列表
 */
public class ETCCardListActivity extends BaseMvpActivity<MvpPresenter> implements MineView {

    @Override protected int getContentView() {
        return 0;
    }

    @Override protected MvpPresenter createPresenter() {
        return null;
    }
}
