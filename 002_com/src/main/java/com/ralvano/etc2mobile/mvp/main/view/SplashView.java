/*
 * View contract for the splash screen; it adds nothing to BaseView.
 */
package com.ralvano.etc2mobile.mvp.main.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface SplashView extends BaseView {
}
