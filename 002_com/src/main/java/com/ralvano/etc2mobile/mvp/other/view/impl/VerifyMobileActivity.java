/*
 * Screen where the user enters a mobile number to be checked. Text changes go to a watcher, the
 * presenter reports per-field and whole-form validity back through the FormVerifyView callbacks,
 * and the next button sends the number to the presenter. On success it opens VerifySmsCodeActivity
 * for a result; when that returns OK, the entered number is added to the returned data and passed
 * on to this screen's own caller.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.other.presenter.ChannelPresenter;
import com.ralvano.etc2mobile.mvp.other.presenter.impl.MobileVerifyPresenter;
import com.ralvano.etc2mobile.mvp.other.view.FormVerifyView;
import com.ralvano.etc2mobile.util.ToastUtil;

public class VerifyMobileActivity extends BaseMvpActivity<ChannelPresenter> implements
        FormVerifyView {

    @Bind(R.id.btn_next) View mBtnNext;
    @Bind(R.id.edit_mobile_no) EditText mEditMobileNo;
    @Bind(R.id.image_mobile_no_delete) View mImageMobileNoDelete;


    /* BaseMvpActivity */

    @Override protected ChannelPresenter createPresenter() {

        return new MobileVerifyPresenter();
    }

    @Override protected int getContentView() {

        return R.layout.activity_verity_mobile;
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // 201: request code of the SMS code screen started in onVerityMobileSuccess
        if (requestCode == 201
                && resultCode == Activity.RESULT_OK) {

            // The number is read from the field when the result arrives, not when verification
            // began.
            data.putExtra("mobileNo",mEditMobileNo.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


    /* FormVerifyView */

    @Override public void onEditTextFormClean(int position) {

        switch (position) {

            // Only position 0, the mobile number field, is handled; other positions do nothing.
            case 0:
                mEditMobileNo.setText("");
                break;
        }
    }

    @Override public void onEditTextFormVerified(int position, boolean isVerified) {

        // The delete icon is visible only while the field is reported verified.
        mImageMobileNoDelete.setVisibility(isVerified ? View.VISIBLE : View.GONE);
    }

    @Override public void onTotalFormVerified(boolean isVerified) {

        // Only the color changes here: green01 when valid, black20 otherwise.
        mBtnNext.setBackgroundColor(getResources().getColor(isVerified ?
                R.color.green01 : R.color.black20));
    }

    /* butterknife.OnClick */

    @OnClick({ R.id.btn_next, R.id.image_mobile_no_delete })
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_next:
                presenter.queryChannel(mEditMobileNo.getText().toString());
                break;

            case R.id.image_mobile_no_delete:
                // The delete icon passes index 0 to the presenter's selectChannel.
                presenter.selectChannel(0);
                break;
        }
    }


    /* Event Method */

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mEditMobileNo.addTextChangedListener(new VerifyMobileTextWatcher(this));
    }

    @Override public void onVerityMobileSuccess(int valueType, String token, int businessType) {

        // Request code 201 here must match the check in onActivityResult; serialNum is passed as
        // null.
        startActivityForResult(VerifySmsCodeActivity.getLaunchIntent(mApplication, valueType,
                token,null,businessType), 201);
    }

    @Override public void onVerityMobileFailed(String message) {

        ToastUtil.showOnView(mApplication, message);
    }


}
