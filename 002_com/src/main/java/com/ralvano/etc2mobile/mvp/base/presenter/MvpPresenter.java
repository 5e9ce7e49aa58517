package com.ralvano.etc2mobile.mvp.base.presenter;

import android.content.Context;
import android.content.Intent;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

/**
 * Contract between a presenter and its view: attachView comes before the view is used, detachView
 * when it goes away.
 */
public interface MvpPresenter<V extends BaseView> {

    /**
     * 绑定 View
     *
     * @param view
     * @param context View 所在的上下文
     */
    public void attachView(V view, Context context);

    /**
     * 解除与 View 的绑定 不能让Presenter持有View超过View的生命周期
     */
    public void detachView(boolean viewIsDestroy);

    /**
     * View 的 onActivityResult 回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
