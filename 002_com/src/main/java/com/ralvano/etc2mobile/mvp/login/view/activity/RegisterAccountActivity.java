/*
 * Second registration step, where the user picks a user name and password for a phone number
 * already checked by SMS. The launch intent carries the user type, phone number and tokens, which
 * onCreate hands to the presenter. Text watchers and clicks feed the presenter, which answers
 * through the view callbacks to show clear icons, enable the submit button and report the outcome.
 * Field id 0 is the user name and 1 is the password in every callback and cleanField call.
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
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.login.presenter.RegistAccountPresenter;
import com.ralvano.etc2mobile.mvp.login.account.RegisterAccountPresenter;
import com.ralvano.etc2mobile.mvp.login.view.RegisterAccountView;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;

public class RegisterAccountActivity extends BaseMvpActivity<RegistAccountPresenter>
        implements RegisterAccountView {

    @Bind(R.id.edit_username)
    EditText mEditUsername;
    @Bind(R.id.edit_password)
    EditText mEditPassword;
    @Bind(R.id.image_username_delete)
    View mImageUsernameDelete;
    @Bind(R.id.image_password_delete)
    View mImagePasswordDelete;
    @Bind(R.id.btn_submit)
    View mBtnSubmit;

    /**
     * The code type is stored under the key "userType", which is the key onCreate reads back. The
     * tokens may be null, as when the phone-verification screen passes no registerToken.
     */
    public static Intent getLaunchIntent(Context context,
                                         int registerCodeType,
                                         String phoneNum,
                                         String smsToken,
                                         String registerToken){
        Intent intent = new Intent(context, RegisterAccountActivity.class);
        intent.putExtra("registerToken", registerToken);
        intent.putExtra("smsToken", smsToken);
        intent.putExtra("userType", registerCodeType);
        intent.putExtra("account", phoneNum);
        return intent;
    }

    @Override
    protected RegistAccountPresenter createPresenter() {
        return new RegisterAccountPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_account;
    }

    @OnClick({R.id.image_username_delete, R.id.image_password_delete, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_username_delete:
                presenter.cleanField(0);
                break;
            case R.id.image_password_delete:
                presenter.cleanField(1);
                break;
            case R.id.btn_submit:
                // Sends the raw text of both fields to the presenter without checking them here.
                presenter.submitLogin(mEditUsername.getText().toString(), mEditPassword.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used straight after super.onCreate, so these calls must stay after
        // it.
        mEditUsername.addTextChangedListener(new RegisterUsernameWatcher(this));
        mEditPassword.addTextChangedListener(new RegisterPasswordWatcher(this));
        // A missing "userType" extra falls back to 1, and missing string extras come back as null.
        presenter.setRegisterParams(getIntent().getIntExtra("userType", 1),
                getIntent().getStringExtra("account"),
                getIntent().getStringExtra("smsToken"),
                getIntent().getStringExtra("registerToken"));
    }

    @Override
    public void onEditTextFormClean(int fieldId) {
        switch (fieldId) {
            case 0:
                mEditUsername.setText("");
                break;
            case 1:
                mEditPassword.setText("");
                break;
        }
    }

    @Override
    public void onEditTextFormVerified(int fieldId, boolean isPassed) {
        switch (fieldId) {
            case 0:
                // A field that passes shows its clear icon; otherwise GONE removes the icon from
                // the layout entirely.
                mImageUsernameDelete.setVisibility(isPassed ? View.VISIBLE : View.GONE);
                break;
            case 1:
                mImagePasswordDelete.setVisibility(isPassed ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onRegisterAccountFinish(boolean isSuccess, String message) {
        ToastUtil.showOnView(mApplication, message);
        // The message is toasted whether or not registration worked; on failure the screen stays
        // open and nothing else happens.
        if (!isSuccess){
            return;
        }
        // With standard launch modes, the later LoginActivity start is the one left on top, above
        // MainActivity.
        startActivity(new Intent(mApplication, MainActivity.class));
        startActivity(new Intent(mApplication, LoginActivity.class));
    }

    @Override
    public void onTotalFormVerified(boolean isPassed) {
        // setClickable alone controls whether taps register; the colour swap (green01 when passed,
        // black20 otherwise) is only the visual cue.
        mBtnSubmit.setClickable(isPassed);
        mBtnSubmit.setBackgroundColor(getResources().getColor(isPassed ? R.color.green01 : R.color.black20));
    }
}
