/*
 * Screen where the user enters an SMS code sent to a mobile number. onCreate reads the launch
 * extras, shows the number and passes the extras to the presenter, which then drives the timer and
 * form validity through the SmsCodeView callbacks. Tapping the status text calls payOrder, and
 * submitting sends the typed code to queryOrder. On a successful check the returned string goes
 * back to the caller as "smsToken" and the screen closes.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.other.presenter.OrderPayPresenter;
import com.ralvano.etc2mobile.mvp.other.presenter.impl.SmsCodePresenter;
import com.ralvano.etc2mobile.mvp.other.view.SmsCodeView;
import com.ralvano.etc2mobile.util.ToastUtil;

public class VerifySmsCodeActivity extends BaseMvpActivity<OrderPayPresenter> implements
        SmsCodeView {

    @Bind(R.id.btn_submit) View mBtnSubmit;
    @Bind(R.id.edit_code) EditText mEditCode;
    @Bind(R.id.text_phone) TextView mTextPhone;
    @Bind(R.id.text_status) TextView mTextStatus;

    /**
     * Extras use keys that differ from the parameter names: valueType as userType, token as
     * mobileNo, serialNum as verityToken; onCreate reads the same keys.
     */
    public static Intent getLaunchIntent(Context context, int valueType, String token,
                                         String serialNum, int businessType) {

        Intent intent = new Intent(context , VerifySmsCodeActivity.class);

        intent.putExtra("businessType", businessType);
        intent.putExtra("verityToken", serialNum);
        intent.putExtra("mobileNo", token);
        intent.putExtra("userType", valueType);

        return intent;
    }

    /* BaseMvpActivity */

    @Override
    protected OrderPayPresenter createPresenter() {

        return new SmsCodePresenter();
    }

    @Override
    protected int getContentView() {

        return R.layout.activity_verify_sms_code;
    }


    /* SmsCodeView */

    @Override
    public void onEditTextFormVerified(int position, boolean isVerified) {
    }

    @Override
    public void onTimerStatusChange(boolean isFinished, String timeText) {

        mTextStatus.setText(timeText);
        // The status text takes taps only once the timer reports finished, turning green01 then
        // and black44 before.
        mTextStatus.setClickable(isFinished);
        mTextStatus.setTextColor(getResources().getColor(isFinished ?
                R.color.green01 : R.color.black44));
    }

    @Override
    public void onTotalFormVerified(boolean isVerified) {

        // Submit is made clickable exactly when the whole form is reported valid.
        mBtnSubmit.setClickable(isVerified);
        mBtnSubmit.setBackgroundColor(getResources().getColor(isVerified ?
                R.color.green01 : R.color.black20));
    }

    @Override
    public void onVeritySmsCodeFinish(boolean isSuccess, String string) {

        if (isSuccess) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("smsToken", string));
            finish();
        } else {
            // On failure the string is a message shown as a toast, and the screen stays open.
            ToastUtil.showOnView(mApplication, string);
        }
    }


    /* butterknife.OnClick */

    @OnClick({R.id.btn_submit, R.id.text_status})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_submit:
                presenter.queryOrder(mEditCode.getText().toString());
                break;

            case R.id.text_status:
                presenter.payOrder();
                break;
        }
    }

    /* Event Method */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String mobileNo=getIntent().getStringExtra("mobileNo");

        mTextPhone.setText("将向手机号" + mobileNo + "发送验证码");

        mEditCode.addTextChangedListener(new VerifySmsCodeTextWatcher(this));

        // Missing extras fall back to userType 1 and businessType 0; when launched from
        // VerifyMobileActivity, verityToken is null.
        presenter.payWithDetails(getIntent().getIntExtra("userType", 1),
                mobileNo,
                getIntent().getStringExtra("verityToken"),
                getIntent().getIntExtra("businessType", 0));
    }

}
