package com.ralvano.etc2mobile.mvp.main.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

/**
 * @Title: MainView
 */
public interface MainView extends BaseView {
}
