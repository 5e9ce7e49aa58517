/*
 * Password-recovery entry screen: the user types an account, the RecoverEntryPresenter reports
 * validity to show the delete icon and enable submit, and submit hands the account to the
 * presenter. The presenter answers either by starting SMS verification for result 102 or with a
 * prompt to register. A returned smsToken goes back to the presenter through onActivityResult, and
 * the presenter then moves on through onSwitchResetPasswordPage or onSwitchRegisterAccountPage.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.login.presenter.RecoverEntryPresenter;
import com.ralvano.etc2mobile.mvp.login.account.RecoverEntryPresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.RecoverPasswordView;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.util.DialogUtils;

/**
 * 找回密码
 */

public class PasswordRecoverActivity extends BaseMvpActivity<RecoverEntryPresenter> implements RecoverPasswordView {
    @Bind(R.id.edit_account)
    EditText mEditAccount;
    @Bind(R.id.image_account_delete)
    View mImageAccountDelete;
    @Bind(R.id.btn_submit)
    View mBtnSubmit;

    /**
     * The account goes in the "account" extra, which onCreate reads back.
     */
    public static Intent getLaunchIntent(Context context, String account) {
        return new Intent(context, PasswordRecoverActivity.class).putExtra("account", account);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_password_recover;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditAccount.addTextChangedListener(new RecoverAccountWatcher(this));
        String account = getIntent().getStringExtra("account");
        // A null or empty account leaves the field blank; otherwise the field is filled and the
        // cursor goes to its end.
        if (!TextUtils.isEmpty(account)) {
            mEditAccount.setText(account);
            mEditAccount.setSelection(account.length());
        }
    }

    @Override
    protected RecoverEntryPresenter createPresenter() {
        return new RecoverEntryPresenterImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code used in onRecoverPasswordSuccess, so this branch takes the SMS
        // verification result; 101 with RESULT_OK goes to goRegister, and anything else is
        // ignored.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            presenter.goResetPassword(data.getStringExtra("smsToken"));
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            presenter.goRegister(data.getStringExtra("smsToken"));
        }
    }

    @OnClick({R.id.image_account_delete, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_account_delete:
                // Field 0 is the account field, matching case 0 of onEditTextFormClean.
                presenter.cleanField(0);
                break;
            case R.id.btn_submit:
                // The account is submitted exactly as typed.
                presenter.submitAccount(mEditAccount.getText().toString());
                break;
        }
    }

    @Override
    public void onEditTextFormClean(int field) {
        switch (field) {
            case 0:
                mEditAccount.setText("");
                break;
        }
    }

    @Override
    public void onEditTextFormVerified(int field, boolean isVerified) {
        switch (field) {
            case 0:
                if (isVerified) {
                    mImageAccountDelete.setVisibility(View.VISIBLE);
                } else {
                    mImageAccountDelete.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onTotalFormVerified(boolean isVerified) {
        mBtnSubmit.setClickable(isVerified);
        // Disabling clicks and greying the button with black20 keep submit off until the presenter
        // reports the form valid; valid turns it green01.
        mBtnSubmit.setBackgroundColor(getResources().getColor(isVerified ? R.color.green01 : R.color.black20));
    }

    @Override
    public void onRecoverPasswordSuccess(int userType, String account, String smsToken, int smsCodeType) {
        // The request code 102 links this launch to the first branch of onActivityResult.
        startActivityForResult(VerifySmsCodeActivity.getLaunchIntent(mApplication, userType, account, smsToken, smsCodeType), 102);
    }

    @Override
    public void onRecoverPasswordRegister(int userType, String account, String smsToken, int smsCodeType) {
        // userType 1 gets no dialog; any other type sees the register prompt, whose "注册" button
        // carries the listener.
        if (userType != 1) {
            DialogUtils.createAlertDialog(this, "提示", "\n您的账号还未注册，\n请注册后使用\n", true, "注册",
                    new PasswordRecoverDialogClickListener(this, userType, account, smsToken, smsCodeType),
                    "取消", null, null).show();
        }
    }

    @Override
    public void onSwitchResetPasswordPage(int userType, String account, String smsToken, String resetToken) {
        startActivity(PasswordResetActivity.getLaunchIntent(mApplication, userType, account, smsToken, resetToken));
    }

    @Override
    public void onSwitchRegisterAccountPage(int userType, String account, String smsToken, String registToken) {
        startActivity(RegisterAccountActivity.getLaunchIntent(mApplication, userType, account, smsToken, registToken));
    }
}
