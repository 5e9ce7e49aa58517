/*
 * First registration step: the user enters a phone number and accepts the service protocol, then
 * the presenter verifies the number. On success the SMS code screen is opened for result 103. The
 * protocol page is opened for result 104, and its confirmation is passed to the presenter as field
 * 1. The presenter drives the view back through the callbacks: the clear icon for field 0, the
 * contract check for field 1, the submit button state, a toast on failure, and a switch to the
 * account page.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.login.presenter.RecoverPasswordPresenter;
import com.ralvano.etc2mobile.mvp.login.account.PhoneVerifyPresenter;
import com.ralvano.etc2mobile.mvp.login.view.PhoneVerifyView;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;

public class RegisterActivity extends BaseMvpActivity<RecoverPasswordPresenter>
        implements PhoneVerifyView{

    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.btn_submit)
    View mBtnSubmit;
    @Bind(R.id.image_phone_delete)
    View mImagePhoneDelete;
    @Bind(R.id.image_contract)
    View mImageContract;

    @Override
    protected RecoverPasswordPresenter createPresenter() {
        return new PhoneVerifyPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    // 103: SMS code verified, 104: protocol page confirmed
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.logInfo("requestCode: " + requestCode + ", resultCode: " + resultCode);
        // The && short-circuit means data is read only once the result code is RESULT_OK; a
        // cancelled result does nothing here.
        if (requestCode==103 && resultCode==RESULT_OK) presenter.goResetPassword(data.getStringExtra("smsToken"));
        else if (requestCode==104 && resultCode==RESULT_OK) presenter.setFieldVerified(1, false);
    }

    @OnClick({R.id.btn_submit, R.id.image_phone_delete, R.id.image_contract, R.id.text_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                presenter.verifyAccount(mEditPhone.getText().toString());
                break;
            case R.id.image_phone_delete:
                presenter.cleanField(0);
                break;
            case R.id.image_contract:
                // Passes the icon's current selected state; the icon itself changes only when the
                // presenter answers through onRadioFormVerified.
                presenter.setFieldVerified(1, mImageContract.isSelected());
                break;
            case R.id.text_protocol:
                Intent intent = new Intent(mApplication, RegisterProtocolActivity.class);
                // This launch's result comes back as request code 104, with RESULT_OK set by the
                // protocol page's next button.
                startActivityForResult(intent, 104);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, because the bound phone field must already be set by
        // then.
        mEditPhone.addTextChangedListener(new RegisterPhoneWatcher(this));
    }

    @Override
    public void onEditTextFormClean(int fieldId) {
        // Field 0 is the only text field on this screen; other ids are ignored.
        switch (fieldId) {
            case 0:
                mEditPhone.setText("");
                break;
        }
    }

    @Override
    public void onEditTextFormVerified(int fieldId, boolean isPassed) {
        switch (fieldId) {
            case 0:
                mImagePhoneDelete.setVisibility(isPassed ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onRadioFormVerified(int fieldId, boolean isPassed) {
        // Field 1 maps to the contract icon, whose selected state mirrors the presenter's verdict.
        switch (fieldId) {
            case 1:
                mImageContract.setSelected(isPassed);
                break;
        }
    }

    @Override
    public void onTotalFormVerified(boolean isPassed) {
        mBtnSubmit.setClickable(isPassed);
        mBtnSubmit.setBackgroundColor(getResources().getColor(isPassed ? R.color.green01 : R.color.black20));
    }

    @Override
    public void onVerifyPhoneFailed(String message) {
        ToastUtil.showOnView(mApplication, message);
    }

    @Override
    public void onVerifyPhoneSuccess(int userType, String phoneNum, int codeType) {
        // A null SMS token is passed, and the verified result returns as request code 103.
        Intent intent = VerifySmsCodeActivity.getLaunchIntent(mApplication, userType, phoneNum, null, codeType);
        startActivityForResult(intent, 103);
    }

    @Override
    public void switchRegisterAcountPage(int userType, String phoneNum, String smsToken) {
        // No register token exists at this step, so null is passed; the account screen receives it
        // under "registerToken".
        startActivity(RegisterAccountActivity.getLaunchIntent(mApplication, userType, phoneNum, smsToken, null));
    }
}
