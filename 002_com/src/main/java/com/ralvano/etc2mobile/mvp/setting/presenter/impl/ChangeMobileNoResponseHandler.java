/*
 * Handles the reply to the request that changes the mobile number for
 * ChangeMobileNoFormPresenterImpl. It hides the loading view. On errorCode 0 it stores the
 * presenter's new number in UserSession and reports whether that number can be used to log in.
 * Every other outcome reports failure.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter.impl;

import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class ChangeMobileNoResponseHandler extends ObjectResponseHandler<AccountInfo> {
    final ChangeMobileNoFormPresenterImpl presenter;

    ChangeMobileNoResponseHandler(ChangeMobileNoFormPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int i, Header[] headers, ErrorInfo errorInfo, AccountInfo accountInfo) {
        // The view may be gone when the response arrives. In that case all work is skipped,
        // including the session update.
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            if (errorInfo.errorCode == 0) {
                // The session takes the number the presenter validated, not a value from the
                // response body.
                UserSession.accountInfo.mobile = presenter.newMobileNo;//更改之后的的手机号
                if (accountInfo.allowMobileLogin) {//允许手机号登录
                    presenter.getView().onUpdateMobileNoFinish(true, "手机号修改成功，" + presenter.newMobileNo + "可以作为登录账号！");
                } else {
                    presenter.getView().onUpdateMobileNoFinish(true, "手机号修改成功，" + presenter.newMobileNo + "不能作为登录账号！");
                }
            } else {
                presenter.getView().onUpdateMobileNoFinish(false, "手机号修改失败，请稍后重试！");
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.getView().onUpdateMobileNoFinish(false, "服务器繁忙，请稍后重试！");
        }
    }
}
