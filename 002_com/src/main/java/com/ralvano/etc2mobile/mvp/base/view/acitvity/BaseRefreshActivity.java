/*
 * Supplies the shared refresh layout as the content view for BaseMvpActivity, typed to
 * ViewPresenter and RefreshView for refresh screens.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.presenter.ViewPresenter;
import com.ralvano.etc2mobile.mvp.base.view.RefreshView;

public abstract class BaseRefreshActivity extends BaseMvpActivity<ViewPresenter> implements RefreshView {
    @Override
    protected int getContentView() {
        return R.layout.activity_base_refresh;
    }

    @Override
    protected ViewPresenter createPresenter() {
        return null;
    }
}
