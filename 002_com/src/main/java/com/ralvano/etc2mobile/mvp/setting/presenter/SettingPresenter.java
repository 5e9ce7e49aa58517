package com.ralvano.etc2mobile.mvp.setting.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

/**
 * Takes the plain BaseView as its view type and adds no methods.
 */
public class SettingPresenter extends PresenterImpl<BaseView> {
}
