/*
 * Lets the user edit a card holder's contact details, with a presenter owning the form data.
 * onCreate reads the card number, user info and SMS token from the intent and attaches watchers
 * that send every field change to the presenter by index. It then fills the fields and hands the
 * initial data to the presenter. Reported form validity enables the action bar's right text, and
 * pressing that text calls the presenter. The view also answers requests to open SMS verification,
 * whose token returns under request code 101, and a save success, which returns the info to the
 * caller.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.mvp.mine.presenter.UserInfoPresenter;
import com.ralvano.etc2mobile.mvp.mine.account.UserInfoEditPresenter;
import com.ralvano.etc2mobile.mvp.mine.view.ETCCardEditView;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.ToastUtil;

public class ETCCardEditActivity extends BaseMvpActivity<UserInfoPresenter>
        implements ETCCardEditView {

    @Bind(R.id.edit_mobile_no) EditText mEditMobileNo;
    @Bind(R.id.edit_bill_unit) EditText mEditBillUnit;
    @Bind(R.id.edit_user_address) EditText mEditUserAddress;
    @Bind(R.id.edit_post_code) EditText mEditPostCode;
    @Bind(R.id.edit_email) EditText mEditEmail;
    @Bind(R.id.edit_lowmoney) EditText mEditLowmoney;
    @Bind(R.id.group_lowmoeny) View mGroupLowmoney;
    @Bind(R.id.group_sutong_card) View mGroupSuTongCard;

    @Override
    protected int getContentView() {
        return R.layout.activity_etc_card_edit;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoEditPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cardNumber = getIntent().getStringExtra("cardNumber");
        UserBaseInfo userInfo = (UserBaseInfo) getIntent().getSerializableExtra("userInfo");
        // The mobile number is watched for every card, with field index 0.
        mEditMobileNo.addTextChangedListener(new FieldTextWatcher(0));
        // When this holds, the sutong group is hidden and fields 1 to 5 get no watcher, so edits
        // to them never reach the presenter.
        if (CardUtils.isNonZeroSubtype(cardNumber)) {
            mGroupSuTongCard.setVisibility(View.GONE);
        } else {
            mEditBillUnit.addTextChangedListener(new FieldTextWatcher(1));
            mEditUserAddress.addTextChangedListener(new FieldTextWatcher(2));
            mEditPostCode.addTextChangedListener(new FieldTextWatcher(3));
            mEditEmail.addTextChangedListener(new FieldTextWatcher(4));
            mEditLowmoney.addTextChangedListener(new FieldTextWatcher(5));
        }
        // Watchers are attached before these setText calls, so each initial value also reaches the
        // presenter through updateUserField, before saveUserInfo runs.
        mEditMobileNo.setText(userInfo.mobileNo);
        // The cursor goes to the end of the number; a null number puts it at 0.
        mEditMobileNo.setSelection(userInfo.mobileNo != null ?
                userInfo.mobileNo.length() : 0);
        mEditBillUnit.setText(userInfo.billUnit);
        mEditUserAddress.setText(userInfo.userAddress);
        mEditPostCode.setText(userInfo.postCode);
        mEditEmail.setText(userInfo.email);
        if (CardUtils.isCard23Zero(cardNumber) && !TextUtils.isEmpty(userInfo.lowMoney)) {
            // lowMoney must be a decimal integer string; it is divided by 100 with integer
            // division, so "5050" shows as 50.
            mEditLowmoney.setText(String.valueOf(Long.parseLong(userInfo.lowMoney) / 100));
            mGroupLowmoney.setVisibility(View.VISIBLE);
        } else {
            mGroupLowmoney.setVisibility(View.GONE);
        }
        String smsToken = getIntent().getStringExtra("smsToken");
        presenter.saveUserInfo(cardNumber, userInfo, smsToken);
        // The right text starts disabled and grey until onTotalFormVerified(true) arrives.
        myActionBar.setRightTextClickable(false);
        myActionBar.setRightTextColor(getResources().getColor(R.color.black20));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 101 matches the request code used in switchVerifySmsCodePage; only RESULT_OK
            // forwards the returned token.
            case 101:
                if (resultCode == RESULT_OK) {
                    String smsToken = data.getStringExtra("smsToken");
                    presenter.loadUserInfoById(smsToken);
                }
                break;
        }
    }

    public void onEditTextFormVerified(int index, boolean verified, String message) {}

    @Override
    public void onTotalFormVerified(boolean verified) {
        myActionBar.setRightTextClickable(verified);
        myActionBar.setRightTextColor(getResources().getColor(
                verified ? R.color.green01 : R.color.black20));
    }

    @Override
    public void onSaveUserInfoFailed(String message) {
        ToastUtil.showOnView(mApplication, message);
    }

    @Override
    public void onSaveUserInfoSuccess(UserBaseInfo userInfo) {
        // The caller receives the updated info under the "userInfo" key along with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("userInfo", userInfo));
        finish();
    }

    @Override
    public void onActionBarClick(View view, int btnId) {
        // 4 is the right text button of the action bar
        if (btnId == 4) {
            // The presenter is called before the parent's handling runs.
            presenter.loadUserInfo();
        }
        super.onActionBarClick(view, btnId);
    }

    @Override
    public void switchVerifySmsCodePage(int cardType, String cardNumber, int smsType) {
        startActivityForResult(VerifySmsCodeActivity.getLaunchIntent(mApplication, cardType,
                cardNumber, null, smsType), 101);
    }

    public static Intent getLaunchIntent(Context context, String cardNumber,
                                         UserBaseInfo userInfo, String smsToken) {
        Intent intent = new Intent(context, ETCCardEditActivity.class);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("userInfo", userInfo);
        // These keys must match those read in onCreate; the user info goes in as a Serializable
        // extra.
        return intent.putExtra("smsToken", smsToken);

    }

    /**
     * Forwards the full text of one field to the presenter after each change; the index tells the
     * presenter which field it is: 0 mobile, 1 bill unit, 2 address, 3 post code, 4 email, 5 low
     * money.
     */
    private class FieldTextWatcher implements TextWatcher {

        private int index;

        public FieldTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            presenter.updateUserField(index, s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

}
