/*
 * Defines the splash presenter, bound to SplashView, with one entry point that starts the splash
 * flow.
 */
package com.ralvano.etc2mobile.mvp.main.a;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.main.view.SplashView;

public abstract class SplashPresenter extends PresenterImpl<SplashView> {
    
    public abstract void startSplash();
}
