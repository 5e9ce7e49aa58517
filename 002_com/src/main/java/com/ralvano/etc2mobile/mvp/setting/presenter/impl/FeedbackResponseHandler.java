/*
 * Turns the reply to the feedback POST into a result on the view of FeedbackFormPresenterImpl. The
 * loading view is hidden. errorCode 0 reports success, any other code shows the server's errorInfo
 * text, and a transport failure shows a generic busy message.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class FeedbackResponseHandler extends ObjectResponseHandler<Object> {

    final FeedbackFormPresenterImpl presenter;

    FeedbackResponseHandler(FeedbackFormPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int i, Header[] headers, ErrorInfo errorInfo, Object o) {
        // Nothing is shown if the view has already been detached when the reply arrives.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 0) {
                presenter.getView().onFeedbackSubmitFinish(true, "意见提交成功！");
            } else {
                presenter.getView().onFeedbackSubmitFinish(false, errorInfo.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onFeedbackSubmitFinish(false, "服务器繁忙，请稍后重试！");
        }
    }

}
