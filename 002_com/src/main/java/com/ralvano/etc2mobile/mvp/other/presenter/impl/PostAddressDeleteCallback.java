/*
 * Handles the reply to PostAddressDetailPresenterImpl's delete request. When the view still exists
 * it clears the loading view; error code 0 confirms the deletion and closes the page with
 * finishView(null), so the caller receives no address, while other codes show the server's error
 * text and a network failure shows a busy message.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class PostAddressDeleteCallback extends ObjectResponseHandler<Object> {

    final PostAddressDetailPresenterImpl presenter;

    PostAddressDeleteCallback(PostAddressDetailPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, Object data) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 0) {
                presenter.getView().showLongToast("删除邮寄地址成功！");
                presenter.getView().finishView(null);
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
