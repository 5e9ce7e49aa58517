/*
 * Handles the reply to PostAddressDetailPresenterImpl's set-default request. If the view still
 * exists it clears the loading view; error code 0 shows a success toast and passes the address
 * returned by the server to showPostAddress, which both stores and redisplays it, other codes
 * toast the server's error text, and a network failure shows a busy message.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class PostAddressSetDefaultCallback extends ObjectResponseHandler<PostAddressInfo> {

    final PostAddressDetailPresenterImpl presenter;

    PostAddressSetDefaultCallback(PostAddressDetailPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, PostAddressInfo data) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 0) {
                presenter.getView().showLongToast("设置默认邮寄地址成功！");
                presenter.showPostAddress(data);
            } else {
                presenter.getView().showLongToast(errorInfo.errorInfo);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().showLongToast("服务器繁忙，请稍后重试！");
        }
    }
}
