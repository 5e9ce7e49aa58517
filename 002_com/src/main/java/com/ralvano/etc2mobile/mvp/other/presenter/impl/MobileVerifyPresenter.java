/*
 * Drives a mobile-number entry form through its view, where a field counts as valid only by being
 * non-empty and the whole form's state mirrors that single field. Submitting checks the text with
 * CardUtils.isMobileNumber and reports either success with the number or a fixed failure message.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import android.text.TextUtils;

import com.ralvano.etc2mobile.mvp.other.presenter.ChannelPresenter;
import com.ralvano.etc2mobile.util.CardUtils;

public class MobileVerifyPresenter extends ChannelPresenter {

    @Override
    public void selectChannel(int eventTag) {
        getView().onEditTextFormClean(eventTag);
    }

    @Override
    public void selectChannelWithCode(int eventTag, String inputContent) {
        boolean state = TextUtils.isEmpty(inputContent) ? false : true;
        getView().onEditTextFormVerified(eventTag, state);
        getView().onTotalFormVerified(state);
    }

    @Override
    public void queryChannel(String text) {
        if (CardUtils.isMobileNumber(text)) {
            getView().onVerityMobileSuccess(2, text, 1005);
        } else {
            getView().onVerityMobileFailed("请输入正确的手机号码！");
        }
    }
}
