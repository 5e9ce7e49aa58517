/*
 * Shows the account details of one ETC card and drives its edit flow. onCreate asks the
 * UserInfoVerifyPresenter to check the account for the card number carried in the launch Intent,
 * and the UserInfoView callbacks then fill the text views or show an error toast. The action-bar
 * edit entry calls the presenter's loadAccount. The edit page (request 101) and the SMS
 * verification page (request 100) report back through onActivityResult, which either re-queries
 * the account or submits the change with the returned SMS token.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.mine.account.UserInfoVerifyPresenter;
import com.ralvano.etc2mobile.mvp.mine.presenter.AccountPresenter;
import com.ralvano.etc2mobile.mvp.mine.view.UserInfoView;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.ToastUtil;

/**
 * ETC卡信息
 */
public class ETCCardInfoActivity extends BaseMvpActivity<AccountPresenter> implements UserInfoView {

    @Bind(R.id.text_card_number) TextView mTextCardNumber;
    @Bind(R.id.text_account_number) TextView mTextAccountNumber;
    @Bind(R.id.text_user_name) TextView mTextUsername;
    @Bind(R.id.text_user_no) TextView mTextUserNo;
    @Bind(R.id.text_mobile_phone) TextView mTextMobilePhone;
    @Bind(R.id.text_bill_unit) TextView mTextBillUnit;
    @Bind(R.id.text_user_address) TextView mTextUserAdress;
    @Bind(R.id.text_post_code) TextView mTextPostCode;
    @Bind(R.id.text_email) TextView mTextEmail;
    @Bind(R.id.text_low_money) TextView mTextLowMoney;
    @Bind(R.id.group_low_money) View mGroupLowMoney;

    @Override
    protected int getContentView() {
        return R.layout.activity_etc_card_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 查询用户信息
        presenter.checkAccount(getIntent().getStringExtra("cardNumber"));
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new UserInfoVerifyPresenter();
    }

    @Override
    public void onActionBarClick(View v, int position) {
        switch (position) {
            // Position 5 is the only action-bar slot handled here; every other position falls back
            // to the base class handling.
            case 5:
                // 编辑用户信息
                presenter.loadAccount();
                break;

            default:
                super.onActionBarClick(v, position);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.logInfo("requestCode: " + requestCode + ", resultCode: " + resultCode);

        // Both branches require RESULT_OK, so cancelling either page does nothing. Request 100 is
        // the code used for the SMS verification page and 101 is the code used for the edit page
        // in the two switch methods below.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 提交账务变更申请
            String smsToken = data.getStringExtra("smsToken");
            presenter.submitAccount(smsToken);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 重新查询账户
            presenter.checkAccount(getIntent().getStringExtra("cardNumber"));
        }
    }

    /**
     * @param cardNumber 卡号
     * @return ETC卡信息页面Intent
     */
    public static Intent getLaunchIntent(Context context, String cardNumber) {
        // The extra key cardNumber must match the key that onCreate and the re-query in
        // onActivityResult read back.
        return new Intent(context, ETCCardInfoActivity.class).putExtra("cardNumber", cardNumber);
    }

    @Override
    public void onQueryUserInfoSuccess(String cardNumber, UserBaseInfo userBaseInfo) {
        // The card number comes from the callback argument rather than from userBaseInfo. lowMoney
        // is first shown as raw text before the branch below may replace it.
        mTextCardNumber.setText(cardNumber);
        mTextAccountNumber.setText(userBaseInfo.accountNo);
        mTextUsername.setText(userBaseInfo.userName);
        mTextUserNo.setText(userBaseInfo.userNo);
        mTextMobilePhone.setText(userBaseInfo.mobileNo);
        mTextBillUnit.setText(userBaseInfo.billUnit);
        mTextUserAdress.setText(userBaseInfo.userAddress);
        mTextPostCode.setText(userBaseInfo.postCode);
        mTextEmail.setText(userBaseInfo.email);
        mTextLowMoney.setText(userBaseInfo.lowMoney);

        // 低额预警额
        if (CardUtils.isCard23Zero(cardNumber) && !TextUtils.isEmpty(userBaseInfo.lowMoney)) {
            mTextLowMoney.setText(CardUtils.formatFenToYuan(userBaseInfo.lowMoney) + "元");
            mGroupLowMoney.setVisibility(View.VISIBLE);
        } else {
            mGroupLowMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQueryUserInfoFailed(String errorMsg) {
        ToastUtil.showOnView(mApplication, errorMsg);
    }

    @Override
    public void switchEditUserInfoPage(String cardNumber, UserBaseInfo userBaseInfo,
        String pushId) {
        startActivityForResult(ETCCardEditActivity.getLaunchIntent(mApplication, cardNumber,
            userBaseInfo, pushId), 101);
    }

    @Override
    public void switchVerifySmsCodePage(int taskId, String cardNumber, int bankId) {
        startActivityForResult(VerifySmsCodeActivity.getLaunchIntent(mApplication, taskId,
            cardNumber, null, bankId), 100);
    }
}
