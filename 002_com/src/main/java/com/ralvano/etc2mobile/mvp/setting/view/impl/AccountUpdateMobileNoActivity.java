/*
 * Form screen for entering a new mobile number, opened with an smsToken from the previous
 * verification. onCreate attaches MobileNoTextWatcher to the edit field and asks
 * ChangeMobileNoFormPresenter to show the current number for that token. The presenter drives the
 * UI through the view callbacks, where field key 0 is the new-number field. Submitting hands the
 * typed number to the presenter, which can open SMS verification with request code 101. An OK
 * result passes the returned token to requestSmsCode, and onUpdateMobileNoFinish shows a toast,
 * sets OK on success and closes the screen.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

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
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.mvp.setting.presenter.ChangeMobileNoFormPresenter;
import com.ralvano.etc2mobile.mvp.setting.presenter.impl.ChangeMobileNoFormPresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.AccountUpdateMobileNoView;
import com.ralvano.etc2mobile.util.ToastUtil;

public class AccountUpdateMobileNoActivity extends BaseMvpActivity<ChangeMobileNoFormPresenter>
        implements AccountUpdateMobileNoView{

    /**
     * Extra key shared by getLaunchIntent and onCreate; AccountMobileNoActivity builds its launch
     * intent through getLaunchIntent.
     */
    private static final String INTENT_EXTRA_SMS_TOKEN  = "smsToken";

    public static Intent getLaunchIntent(Context context, String smsToken) {
        return new Intent(context, AccountUpdateMobileNoActivity.class)
                .putExtra(INTENT_EXTRA_SMS_TOKEN, smsToken);
    }

    @Bind(R.id.text_mobile_no)
    TextView mTextMoblieNo;
    @Bind(R.id.edit_mobile_no)
    EditText mEditMobileNo;
    @Bind(R.id.image_mobile_no_delete)
    View mImageMobileNoDelete;
    @Bind(R.id.btn_next)
    View mBtnNext;

    @Override
    protected ChangeMobileNoFormPresenter createPresenter() {
        return new ChangeMobileNoFormPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_update_mobile_no;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            // Reads the literal "smsToken", which equals INTENT_EXTRA_SMS_TOKEN, from the
            // verification result.
            String smsToken = data.getStringExtra("smsToken");
            presenter.requestSmsCode(smsToken);
        }
    }

    @OnClick({R.id.btn_next, R.id.image_mobile_no_delete})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_next:

                // The text is sent exactly as typed.
                String mobile = mEditMobileNo.getText().toString();
                presenter.submitNewMobileNo(mobile);

                break;
            case R.id.image_mobile_no_delete:

                // Key 0 is the same key that onEditTextFormClean and onEditTextFormVerified map to
                // mEditMobileNo.
                presenter.onFieldCleared(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  检测输入信息格式的正确性
        //
        mEditMobileNo.addTextChangedListener(new MobileNoTextWatcher(this));

        //  更新当前的手机号码
        //
        Intent intent = getIntent();
        String smsToken = intent.getStringExtra(INTENT_EXTRA_SMS_TOKEN);
        presenter.showCurrentMobileNo(smsToken);
    }

    @Override
    public void onEditTextFormClean(int key) {

        switch (key){
            case 0:

                mEditMobileNo.setText("");
                break;
        }
    }

    @Override
    public void onEditTextFormVerified(int key, boolean pass) {

        switch (key){
            case 0:

                // The delete icon shows only when the field passed, and is GONE otherwise so it
                // takes no layout space.
                mImageMobileNoDelete.setVisibility(pass ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onTotalFormVerified(boolean pass) {

        // Turning off clicks blocks submission while the form fails; the colour is green01 when it
        // passes and black20 otherwise.
        mBtnNext.setClickable(pass);
        mBtnNext.setBackgroundColor(getResources().
                getColor(pass ? R.color.green01 : R.color.black20));
    }

    @Override
    public void onUpdateMobileNoFinish(boolean success, String str) {

        ToastUtil.showOnView(mApplication, str);

        if (success) {
            // Only a success sets RESULT_OK, so AccountMobileNoActivity reloads the number only
            // after a real update; the screen closes either way.
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public void showMobileNoInfo(String mobile) {
        mTextMoblieNo.setText(mobile);
    }

    @Override
    public void switchVeritySmsCodePage(int actionKey, String oldMobileNo, String newMobileNo, int verifyType) {

        Intent intent = VerifySmsCodeActivity.getLaunchIntent(mApplication,
                actionKey, oldMobileNo, newMobileNo, verifyType);
        // Unlike the first verification in AccountMobileNoActivity, both the old and the new
        // number are passed.
        startActivityForResult(intent, 101);
    }
}
