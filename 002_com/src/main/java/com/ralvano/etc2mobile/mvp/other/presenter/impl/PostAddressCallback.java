/*
 * Handles the server reply to saving a postal address for PostAddressEditPresenterImpl. Each reply
 * that finds a view first hides the loading view. It then either hands the parsed PostAddressInfo
 * to the view or shows a long toast.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class PostAddressCallback extends ObjectResponseHandler<PostAddressInfo> {

    final PostAddressEditPresenterImpl presenter;

    PostAddressCallback(PostAddressEditPresenterImpl presenter, Class<PostAddressInfo> clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo info, PostAddressInfo addressInfo) {
        // When getView() returns null the reply is dropped, so no view method is called.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            // Only errorCode 0 counts as success; any other code shows the server's own errorInfo
            // text.
            if (info.errorCode == 0) {
                presenter.getView().onSavePostAddressInfoSuccess(addressInfo);
            } else {
                presenter.getView().showLongToast(info.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            // Transport failures carry no server text, so a fixed busy message is shown instead.
            presenter.getView().showLongToast("服务器繁忙，请稍后重试！");
        }
    }
}
