package com.ralvano.etc2mobile.mvp.service.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardView;

/**
 * 协议开关.
 */
public abstract class ApplyCardPresenter extends PresenterImpl<ApplyCardView> {

    /**
     * 切换协议状态.
     */
    public abstract void toggleAgreement();
}
