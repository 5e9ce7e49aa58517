package com.ralvano.etc2mobile.mvp.service.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardCarView;

/**
 * 车辆类型选择.
 */
public abstract class ApplyCardCarPresenter extends FormPresenter<ApplyCardCarView> {

    /**
     * 切换车辆协议.
     */
    public abstract void applyVehicleType();
}
