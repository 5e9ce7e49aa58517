package com.ralvano.etc2mobile.mvp.service.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardInfoView;

/**
 * 选择车主类型.
 */
public abstract class ApplyCardInfoPresenter extends PresenterImpl<ApplyCardInfoView> {

    /**
     * 显示可选车辆所有权集合.
     */
    public abstract void showOwnerTypes();

    /**
     * 选择车辆所有权.
     *
     * @param value 选择的值
     */
    public abstract void selectOwnerType(String value);
}
