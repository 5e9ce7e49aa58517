package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardPresenter;

/**
 * 协议开关实现.
 */
public class ApplyCardPresenterImpl extends ApplyCardPresenter {

    /** 协议状态. */
    private boolean accepted;

    @Override
    public void toggleAgreement() {
        // Starts false and flips only while a view is attached, so the view never misses a change.
        if (getView() != null) {
            accepted = !accepted;
            getView().onProtocolStatusChange(accepted);
        }
    }
}
