package com.ralvano.etc2mobile.mvp.setting.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;

/**
 * Takes Object as its view type and adds no methods.
 */
public class SettingPresenter extends PresenterImpl<Object> {
}
