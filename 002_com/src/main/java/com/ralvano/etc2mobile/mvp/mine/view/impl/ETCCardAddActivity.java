/*
 * Lets the user add a card by number, with a presenter driving the screen through ETCCardAddView
 * callbacks. Typing goes through a text watcher, and submit sends the entered number to the
 * presenter. The presenter answers with field and form validity, a failure toast, or a
 * verification success. Success either opens SMS verification directly or shows a dialog whose
 * confirm listener carries the same card data. The token from the SMS screen returns under request
 * code 100 and goes back to the presenter, and a successful bind ends this screen with RESULT_OK.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.mine.presenter.MinePresenter;
import com.ralvano.etc2mobile.mvp.mine.account.CardBindPresenter;
import com.ralvano.etc2mobile.mvp.mine.view.ETCCardAddView;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.ToastUtil;

public class ETCCardAddActivity extends BaseMvpActivity<MinePresenter>
        implements ETCCardAddView {

    @Bind(R.id.edit_card_number) EditText mEditCardNumber;
    @Bind(R.id.image_card_number_delete) View mImageCardNumberDelete;
    @Bind(R.id.btn_submit) View mBtnSubmit;

    @Override
    protected int getContentView() {
        return R.layout.activity_etc_card_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditCardNumber.addTextChangedListener(new CardNumberTextWatcher(this));
    }

    @Override
    protected MinePresenter createPresenter() {
        return new CardBindPresenter();
    }

    @OnClick({R.id.btn_submit, R.id.image_card_number_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                presenter.loadByName(mEditCardNumber.getText().toString());
                break;
            case R.id.image_card_number_delete:
                // The delete icon calls the presenter with 0, the same index onEditTextFormClean
                // uses for the card-number field.
                presenter.loadSetting(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 100 is the request code used when launching VerifySmsCodeActivity in
            // onVerifyCardNumberSuccess; other codes are ignored.
            case 100:
                if (resultCode == RESULT_OK) {
                    String smsToken = data.getStringExtra("smsToken");
                    // The token is forwarded only on RESULT_OK; any other result leaves the
                    // presenter uncalled.
                    presenter.deleteByName(smsToken);
                }
                break;
        }
    }

    @Override
    public void onEditTextFormClean(int index) {
        // Only index 0 is handled; other indexes do nothing.
        switch (index) {
            case 0:
                mEditCardNumber.setText("");
                break;
        }
    }

    @Override
    public void onEditTextFormVerified(int index, boolean verified) {
        switch (index) {
            case 0:
                // The delete icon shows only while the presenter reports the field as verified.
                mImageCardNumberDelete.setVisibility(verified ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onTotalFormVerified(boolean verified) {
        // Blocking clicks and greying the button keep submit inactive until the whole form passes.
        mBtnSubmit.setClickable(verified);
        mBtnSubmit.setBackgroundColor(getResources().getColor(
                verified ? R.color.green01 : R.color.black20));
    }

    @Override
    public void onVerifyCardNumberFailed(String message) {
        ToastUtil.showOnView(mApplication, message);
    }

    @Override
    public void onVerifyCardNumberSuccess(int cardType, String cardNumber, String userName, int smsType) {
        startActivityForResult(VerifySmsCodeActivity.getLaunchIntent(mApplication, cardType,
                cardNumber, userName, smsType), 100);
    }

    @Override
    public void onVerifyCardNumberSuccess(final int cardType, final String cardNumber,
                                          final String userName, final int smsType,
                                          String message) {
        DialogUtils.createAlertDialog(this, "提示", message, true, "确定",
                new ETCCardAddVerifyClickListener(this, cardType, cardNumber, userName,
                        smsType), "取消", null, null).show();
    }

    @Override
    public void onBindCardNumberFinish(boolean success, String message) {
        ToastUtil.showOnView(mApplication, message);
        // The message is shown either way; only success returns RESULT_OK and closes, so a failure
        // leaves the user on the form.
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
