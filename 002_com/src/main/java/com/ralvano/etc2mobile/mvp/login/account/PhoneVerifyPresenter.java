/*
 * Drives the phone verification form. It records per-field validity, reports field and whole-form
 * validity to the view, and checks a number's format before sending the lookup that
 * PhoneVerifyHandler answers. attachView must run first, because it seeds fields 0 and 1 as
 * invalid. The checked number is kept in phoneNumber for the handler and for goResetPassword.
 */
package com.ralvano.etc2mobile.mvp.login.account;

import android.content.Context;
import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.login.presenter.RecoverPasswordPresenter;
import com.ralvano.etc2mobile.mvp.login.view.PhoneVerifyView;
import com.ralvano.etc2mobile.util.CardUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PhoneVerifyPresenter extends RecoverPasswordPresenter {
    /**
     * Validity per field type. attachView seeds keys 0 and 1, and any other field type reported
     * later adds its own key.
     */
    private HashMap<Integer, Boolean> formValidity = new HashMap<>();
    String phoneNumber;

    /**
     * A false result decides the total at once, while a true one needs every stored entry to be
     * true. Example: after attachView, text in field 0 gives {0:true,1:false}, so the view hears
     * false. Text in field 1 then makes both true, and the view hears true.
     */
    private void updateFormValidity(int fieldType, boolean result) {
        formValidity.put(fieldType, result);
        if (result) {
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
        } else {
            getView().onTotalFormVerified(false);
        }
    }

    @Override
    public void cleanField(int fieldType) {
        getView().onEditTextFormClean(fieldType);
    }

    @Override
    public void onTextChanged(int fieldType, String content) {
        // Any non-empty text counts as valid. The number's format is not checked until
        // verifyAccount.
        boolean valid = TextUtils.isEmpty(content) ? false : true;
        getView().onEditTextFormVerified(fieldType, valid);
        updateFormValidity(fieldType, valid);
    }

    @Override
    public void setFieldVerified(int fieldType, boolean verified) {
        getView().onRadioFormVerified(fieldType, !verified);
        updateFormValidity(fieldType, !verified);
    }

    @Override
    public void attachView(PhoneVerifyView view, Context context) {
        super.attachView(view, context);

        formValidity.put(0, false);
        formValidity.put(1, false);
    }

    @Override
    public void verifyAccount(String phoneNumber) {
        // A badly formed number stops here, before phoneNumber is overwritten or the loading view
        // is shown.
        if (!CardUtils.isMobileNumber(phoneNumber)) {
            getView().onVerifyPhoneFailed("请输入正确的手机号码！");
            return;
        }

        this.phoneNumber = phoneNumber;

        getView().showLoadingView();
        RequestParams params = new RequestParams();
        params.putParam("mobileNo", phoneNumber);
        params.putParam("businessType", RECOVER_TYPE);
        HttpRequestDao.get(context, ApiUrls.accountUrl(phoneNumber), params, new PhoneVerifyHandler(this, Object.class));
    }

    @Override
    public void goResetPassword(String verifyToken) {
        getView().switchRegisterAcountPage(1, phoneNumber, verifyToken);
    }
}
