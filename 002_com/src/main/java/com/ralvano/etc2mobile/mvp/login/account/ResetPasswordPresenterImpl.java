/*
 * Sets the new password at the end of the recovery or registration flow. setResetParams must be
 * called first, because it stores the reset type, the account and the two tokens that both submit
 * paths send. submitPassword checks the password format first. Type 1 then sends a PUT to the
 * account's password URL with the tokens as parameters; any other type sends a POST with the
 * tokens as headers.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.login.presenter.ResetPasswordPresenter;
import com.ralvano.etc2mobile.util.CardUtils;

public class ResetPasswordPresenterImpl extends ResetPasswordPresenter {
    private int resetType;
    private String account;
    private String messageToken;
    private String tokenId;

    /**
     * Type 1 path: the SMS token, the password token and the new password all go as parameters;
     * ResetPasswordCallback reports the result.
     */
    private void resetBySms(String password) {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        params.putParam("smsToken", messageToken);
        params.putParam("passwordToken", tokenId);
        params.putParam("newPassword", password);
        HttpRequestDao.put(context, ApiUrls.passwordUrl(account), params, new ResetPasswordCallback(this, Object.class));
    }

    /**
     * Path for every other type: tokenId goes as the registTokenId header and messageToken as
     * messageTokenId, with only the password as a parameter; ResetPasswordHandler handles the
     * reply.
     */
    private void resetByRegistToken(String password) {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        params.putHeader("registTokenId", tokenId);
        params.putHeader("messageTokenId", messageToken);
        params.putParam("password", password);
        HttpRequestDao.post(context, ApiUrls.setPasswordUrl, params, new ResetPasswordHandler(this, Object.class));
    }

    @Override
    public void cleanField(int fieldType) {
        getView().onEditTextFormClean(fieldType);
    }

    @Override
    public void onTextChanged(int fieldType, String content) {
        getView().onEditTextFormVerified(fieldType, !TextUtils.isEmpty(content));
        getView().onTotalFormVerified(!TextUtils.isEmpty(content));
    }

    /**
     * Only type 1 selects the SMS path in submitPassword; every other value, 2 included, uses the
     * registration-token path.
     */
    @Override
    public void setResetParams(int type, String account, String messageToken, String tokenId) {
        this.resetType = type;
        this.account = account;
        this.messageToken = messageToken;
        this.tokenId = tokenId;
    }

    @Override
    public void submitPassword(String password) {
        // The format check comes before the type check, so a password that fails it never causes a
        // request.
        if (!CardUtils.isPasswordFormat(password)) {
            getView().onResetPasswordFailed("密码过于简单，请输入字符和数字组合并且长度不得小于6位！");
        } else if (resetType == 1) {
            resetBySms(password);
        } else {
            resetByRegistToken(password);
        }
    }
}
