/*
 * Screen for entering a new password, opened by PasswordRecoverActivity. getLaunchIntent packs
 * userType, account, smsToken and resetToken, onCreate hands them to the ResetPasswordPresenter,
 * and the submit button sends the typed password. The presenter's validation callbacks toggle the
 * delete icon and the submit button. On success a toast is shown and MainActivity, then
 * LoginActivity, is started.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.login.presenter.ResetPasswordPresenter;
import com.ralvano.etc2mobile.mvp.login.account.ResetPasswordPresenterImpl;
import com.ralvano.etc2mobile.mvp.login.view.ResetPasswordView;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.ToastUtil;

/**
 * 重置密码
 */

public class PasswordResetActivity extends BaseMvpActivity<ResetPasswordPresenter> implements ResetPasswordView {
    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.image_password_delete)
    View mImagePasswordDelete;
    @Bind(R.id.btn_submit)
    View mBtnSubmit;

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static Intent getLaunchIntent(Context context, int userType, String account, String smsToken, String resetToken) {
        Intent intent = new Intent(context, PasswordResetActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("userType", userType);
        intent.putExtra("smsToken", smsToken);
        intent.putExtra("resetToken", resetToken);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_password_reset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watcher needs mEditPassword bound, so it is attached only after the base onCreate.
        mEditPassword.addTextChangedListener(new PasswordResetTextWatcher(this));
        // A missing "userType" extra defaults to 1; the string extras may be null when absent.
        presenter.setResetParams(getIntent().getIntExtra("userType", 1),
                getIntent().getStringExtra("account"),
                getIntent().getStringExtra("smsToken"),
                getIntent().getStringExtra("resetToken"));
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenterImpl();
    }

    @OnClick({R.id.image_password_delete, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_password_delete://删除密码
                // Here field 0 is the password, unlike the login screen, where the password is
                // field 1.
                presenter.cleanField(0);
                break;
            case R.id.btn_submit://提交
                presenter.submitPassword(mEditPassword.getText().toString());
                break;
        }
    }

    @Override
    public void onEditTextFormClean(int field) {
        switch (field) {
            case 0:
                mEditPassword.setText("");
                break;
        }
    }

    @Override
    public void onEditTextFormVerified(int field, boolean isVerified) {
        switch (field){
            case 0:
                if (isVerified){
                    mImagePasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    mImagePasswordDelete.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onTotalFormVerified(boolean isVerified) {
        // Same toggle as the recovery screen: clickable and green01 when valid, not clickable and
        // black20 otherwise.
        if (isVerified){
            mBtnSubmit.setClickable(true);
            mBtnSubmit.setBackgroundColor(getResources().getColor(R.color.green01));
        } else {
            mBtnSubmit.setClickable(false);
            mBtnSubmit.setBackgroundColor(getResources().getColor(R.color.black20));
        }
    }

    @Override
    public void onResetPasswordSuccess(String message) {
        ToastUtil.showOnView(mApplication, message);
        // MainActivity is started first and LoginActivity second; this activity does not call
        // finish here.
        startActivity(new Intent(mApplication, MainActivity.class));
        startActivity(new Intent(mApplication, LoginActivity.class));
    }

    @Override
    public void onResetPasswordFailed(String message) {
        // Failure only shows the message; the typed password stays in the field.
        ToastUtil.showOnView(mApplication, message);
    }
}
