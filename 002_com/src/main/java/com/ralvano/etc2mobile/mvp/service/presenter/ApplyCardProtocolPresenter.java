package com.ralvano.etc2mobile.mvp.service.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardProtocolView;

/**
 * 协议开关.
 */
public abstract class ApplyCardProtocolPresenter extends PresenterImpl<ApplyCardProtocolView> {

    /**
     * 切换协议状态.状态：同意、不同意
     */
    public abstract void toggleService();
}
