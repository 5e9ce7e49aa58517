/*
 * Drives a six-digit SMS code screen in one of two flows chosen by verifyType: 1 selects the
 * password-token endpoints, and any other value selects the registration endpoints. payWithDetails
 * must run first to store the flow, number, token and business type that every request reads.
 * payOrder sends a code and queryOrder checks one. Each request shows a loading view and passes
 * the presenter to a callback class that later hides it and either starts countDownTimer or
 * reports the result.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.other.presenter.OrderPayPresenter;
import com.ralvano.etc2mobile.util.CardUtils;

import java.util.HashMap;

public class SmsCodePresenter extends OrderPayPresenter {

    /**
     * 120000 ms counted in 1000 ms steps gives a 120-second wait, and onTick shows whole seconds
     * left, so 119000 ms left is shown as "119".
     */
    CodeCountDownTimer countDownTimer = new CodeCountDownTimer(120000, 1000);

    private int verifyType;

    private String mobileNo;

    private String token;

    private int businessType;

    @Override
    public void payOrder() {
        // verify type 1 uses the password-token flow, any other the registration flow
        if (verifyType == 1) {
            sendPasswordSms();
        } else {
            sendRegistSms();
        }
    }

    @Override
    public void payWithChannel(int eventTag, String inputContent) {
        // Only emptiness is checked here; the six-digit rule is applied later, in queryOrder.
        boolean state = TextUtils.isEmpty(inputContent) ? false : true;
        getView().onEditTextFormVerified(eventTag, state);
        getView().onTotalFormVerified(state);
    }

    @Override
    public void payWithDetails(int verifyType, String mobileNo, String token, int businessType) {
        // Until this runs, verifyType is 0 and token is null, so any request would take the
        // registration flow with no token.
        this.verifyType = verifyType;
        this.mobileNo = mobileNo;
        this.token = token;
        this.businessType = businessType;
    }

    @Override
    public void queryOrder(String text) {
        // The format is checked before the flow is chosen, so a malformed code never reaches the
        // server and no loading view appears.
        if (!CardUtils.isSixDigitCode(text)) {
            getView().onVeritySmsCodeFinish(false, "请输入6位数字！");
        } else if (verifyType == 1) {
            verifyPasswordCode(text);
        } else {
            verifyRegistCode(text);
        }
    }

    private void verifyPasswordCode(String text) {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        // mobileNo is sent only when it passes CardUtils.isMobileNumber; otherwise the parameter
        // is left out of the request.
        if (CardUtils.isMobileNumber(mobileNo)) {
            params.putParam("mobileNo", (Object) mobileNo);
        }
        params.putParam("passwordToken", (Object) token);
        params.putParam("verifyCode", (Object) text);
        params.putParam("businessType", Integer.valueOf(businessType));
        HttpRequestDao.get(context, ApiUrls.verifyCodeUrl, params, new VerifyPasswordCodeCallback(this, HashMap.class));
    }

    private void sendPasswordSms() {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        if (CardUtils.isMobileNumber(mobileNo)) {
            params.putParam("mobileNo", (Object) mobileNo);
        }
        // The same stored token goes out under both smsToken and passwordToken.
        params.putParam("smsToken", (Object) token);
        params.putParam("passwordToken", (Object) token);
        params.putParam("businessType", Integer.valueOf(businessType));
        HttpRequestDao.get(context, ApiUrls.sendVerifyCodeUrl, params, new SendPasswordSmsCallback(this, Object.class));
    }

    private void verifyRegistCode(String text) {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        if (CardUtils.isMobileNumber(mobileNo)) {
            params.putParam("mobileNo", (Object) mobileNo);
        }
        // The registration flow uses its own endpoint and parameter names (registTokenId, validNo)
        // for the same stored values.
        params.putParam("registTokenId", (Object) token);
        params.putParam("validNo", (Object) text);
        params.putParam("businessType", Integer.valueOf(businessType));
        HttpRequestDao.get(context, ApiUrls.validShortMessageUrl, params, new VerifyRegistCodeCallback(this, HashMap.class));
    }

    private void sendRegistSms() {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        if (CardUtils.isMobileNumber(mobileNo)) {
            params.putParam("mobileNo", (Object) mobileNo);
        }
        params.putParam("registTokenId", (Object) token);
        params.putParam("businessType", Integer.valueOf(businessType));
        // The callback is typed to Object because the reply body is never read; only errorCode
        // decides whether the countdown starts.
        HttpRequestDao.get(context, ApiUrls.getShortMessageUrl, params, new SendRegistSmsCallback(this, Object.class));
    }

    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Ticks that arrive while there is no view are skipped.
            if (getView() != null) {
                getView().onTimerStatusChange(false, String.valueOf(l / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (getView() != null) {
                getView().onTimerStatusChange(true, "重新获取验证码");
            }
        }
    }
}
