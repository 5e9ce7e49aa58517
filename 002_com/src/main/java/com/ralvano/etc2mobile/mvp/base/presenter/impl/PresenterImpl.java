/*
 * Base presenter that holds its view through a WeakReference, so the presenter does not keep the
 * view alive. attachView stores the view and its context. detachView clears the reference and
 * falls back to the application context, after which getView returns null.
 */
package com.ralvano.etc2mobile.mvp.base.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.mvp.base.presenter.MvpPresenter;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

import java.lang.ref.WeakReference;

public class PresenterImpl<V extends BaseView> implements MvpPresenter<V> {

    /**
     * Holds the application context until attachView supplies another one.
     */
    public Context context = LeSuTongApplication.getAppContext();
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view, Context context) {
        viewRef = new WeakReference<V>(view);
        this.context = context;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void detachView(boolean viewIsDestroy) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        this.context = LeSuTongApplication.getAppContext();
    }

    /**
     * 来自View中的 onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
