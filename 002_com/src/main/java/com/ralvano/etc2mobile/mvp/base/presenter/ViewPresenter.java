package com.ralvano.etc2mobile.mvp.base.presenter;

import com.ralvano.etc2mobile.mvp.base.view.RefreshView;

/**
 * Presenter fixed to RefreshView; adds no methods of its own.
 */
public interface ViewPresenter extends MvpPresenter<RefreshView>{
}
