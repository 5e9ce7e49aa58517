package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardProtocolPresenter;

/**
 * 协议开关实现.
 */
public class ApplyCardProtocolPresenterImpl extends ApplyCardProtocolPresenter {

    /** 协议状态. */
    private boolean accepted;

    @Override
    public void toggleService() {
        // accepted starts false; the first toggle with a view attached reports true.
        if (getView() != null) {
            accepted = !accepted;
            getView().onProtocolStatusChange(accepted);
        }
    }
}
