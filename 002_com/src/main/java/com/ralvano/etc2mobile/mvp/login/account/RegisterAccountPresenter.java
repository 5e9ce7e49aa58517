/*
 * Drives the account-creation form. It tracks whether fields hold text, checks username and
 * password format on submit, and posts one of two registration requests chosen by the stored
 * register type. setRegisterParams must run before submitLogin, because registerType and both
 * tokens come only from there. Replies go to SmsRegisterHandler or AccountRegisterHandler, and
 * each of them hides the loading view shown here.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import android.content.Context;
import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.login.presenter.RegistAccountPresenter;
import com.ralvano.etc2mobile.mvp.login.view.RegisterAccountView;
import com.ralvano.etc2mobile.util.CardUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RegisterAccountPresenter extends RegistAccountPresenter {
    /**
     * attachView seeds fields 0 and 1 as invalid, so the form stays invalid until both have text.
     */
    private HashMap<Integer, Boolean> formValidity = new HashMap<>();

    private int registerType;
    private String messageTokenId;
    private String registTokenId;
    private String mobileNo;

    /**
     * Registers with only the SMS token, posted to ApiUrls.usersUrl. SmsRegisterHandler maps the
     * server's error codes to fixed messages.
     */
    private void registerWithSmsToken(String username, String password) {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        params.putParam("smsToken", messageTokenId);
        params.putParam("userName", username);
        params.putParam("password", password);

        HttpRequestDao.post(context, ApiUrls.usersUrl, params, new SmsRegisterHandler(this, Object.class));
    }

    /**
     * Sends both stored tokens and businessType 1002 to ApiUrls.enterpriseRegisterUrl.
     * AccountRegisterHandler shows the server's own error text.
     */
    private void registerWithTokens(String username, String password) {
        getView().showLoadingView();
        RequestParams params = new RequestParams();
        params.putParam("userName", username);
        params.putParam("password", password);
        params.putParam("businessType", 1002);
        params.putParam("messageTokenId", messageTokenId);
        params.putParam("registTokenId", registTokenId);
        params.putParam("Content-Type", "application/x-www-form-urlencoded");

        HttpRequestDao.post(context, ApiUrls.enterpriseRegisterUrl, params, new AccountRegisterHandler(this, Object.class));
    }

    @Override
    public void cleanField(int fieldType) {
        getView().onEditTextFormClean(fieldType);
    }

    @Override
    public void onTextChanged(int fieldType, String content) {
        // Each change rescans every stored field, so one valid field still leaves the total false
        // while another is empty.
        boolean valid = TextUtils.isEmpty(content) ? false : true;
        getView().onEditTextFormVerified(fieldType, valid);
        formValidity.put(fieldType, valid);
        boolean total = true;

        Set<Map.Entry<Integer, Boolean>> entries = formValidity.entrySet();
        for (Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (entry.getValue() == false) {
                total = false;
                break;
            }
        }

        getView().onTotalFormVerified(total);
    }

    @Override
    public void setRegisterParams(int registerType, String phoneNumber, String messageToken, String extra) {
        this.registerType = registerType;
        mobileNo = phoneNumber;
        messageTokenId = messageToken;
        registTokenId = extra;
    }

    @Override
    public void attachView(RegisterAccountView view, Context context) {
        super.attachView(view, context);

        formValidity.put(0, false);
        formValidity.put(1, false);
    }

    @Override
    public void submitLogin(String username, String password) {
        // The username is checked before the password, so only the first failing rule is reported
        // and no request is sent.
        if (!CardUtils.isUsername(username)) {
            getView().onRegisterAccountFinish(false, "请输入6-32位字母、数字和下划线任意组合的用户名！");
            return;
        }

        if (!CardUtils.isPasswordFormat(password)) {
            getView().onRegisterAccountFinish(false, "密码过于简单，请输入字符和数字组合并且长度不得小于6位！");
            return;
        }

        // Type 1 takes the SMS-token route. Every other value, including the default 0 when
        // setRegisterParams was never called, takes the two-token route.
        if (registerType == 1) {
            registerWithSmsToken(username, password);
        } else {
            registerWithTokens(username, password);
        }
    }
}
