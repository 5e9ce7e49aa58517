package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardInfoPresenter;

/**
 * 选择车主类型实现.
 */
public class ApplyCardInfoPresenterImpl extends ApplyCardInfoPresenter {

    /**
     * Both methods only forward to the view and do nothing while no view is attached.
     */
    @Override
    public void showOwnerTypes() {
        if (getView() != null) {
            getView().showSelectOwnerTypeView();
        }
    }

    @Override
    public void selectOwnerType(String value) {
        if (getView() != null) {
            getView().onSelectOwnerType(value);
        }
    }
}
