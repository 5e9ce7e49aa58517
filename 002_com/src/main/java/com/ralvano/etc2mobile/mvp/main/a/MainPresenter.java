/*
 * Defines the main-screen presenter, bound to MainView, with two operations: key handling that
 * returns a boolean, and a traffic-status load keyed by camera ids.
 */
package com.ralvano.etc2mobile.mvp.main.a;

import android.view.KeyEvent;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.main.view.MainView;

public abstract class MainPresenter extends PresenterImpl<MainView> {
    
    public abstract boolean onKeyDown(int key, KeyEvent event);
    public abstract void loadTrafficStatus(String cameraIds);
}
