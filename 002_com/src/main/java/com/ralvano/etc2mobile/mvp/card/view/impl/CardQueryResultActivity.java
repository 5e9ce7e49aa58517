/*
 * Shows the result of a card query, meaning the card's number, type and balance and a list of
 * recharge records, and sends the user on to the load or recharge screens. onCreate hands the
 * SuTongCardInfo from the launch intent to CardInfoPresenterImpl, and the presenter calls back
 * through the DepositRecordView methods below. Action-bar action 4 asks the presenter to read the
 * card. A user who is not logged in first goes to LoginActivity with request code 101, and the
 * read resumes in onActivityResult.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.card.presenter.CardInfoPresenter;
import com.ralvano.etc2mobile.mvp.card.presenter.impl.CardInfoPresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.DepositRecordView;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargePayActivity;

public class CardQueryResultActivity extends BaseMvpActivity<CardInfoPresenter> implements DepositRecordView{
    @Bind(R.id.text_card_number)
    TextView mTextCardNumber;
    @Bind(R.id.text_card_type)
    TextView mTextCardType;
    @Bind(R.id.text_card_balance)
    TextView mTextCardBalance;
    @Bind(R.id.group_card_balance)
    View mGroupCardBalance;
    @Bind(R.id.group_recharge_records)
    ViewGroup mGroupRechargeRecords;

    /**
     * The card info is stored under "cardInfo", the key that onCreate reads back with
     * getSerializableExtra.
     */
    public static Intent getLaunchIntent(Context context, SuTongCardInfo cardInfo) {
        return new Intent(context, CardQueryResultActivity.class).putExtra("cardInfo", cardInfo);
    }

    @Override
    protected CardInfoPresenter createPresenter() {
        return new CardInfoPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_query_result;
    }

    @Override
    public void onActionBarClick(View view, int type) {
        // action 4 needs a logged-in user; otherwise log in first and continue in onActivityResult
        if (type == 4) {
            if (UserSession.accountInfo != null) {
                presenter.readCard(this);
            } else {
                startActivityForResult(new Intent(mApplication, LoginActivity.class), 101);
            }
        } else {
            super.onActionBarClick(view, type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other request code only reaches the base handling, so no card
        // read starts.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            presenter.readCard(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, the presenter receives null.
        presenter.showCardInfo((SuTongCardInfo) getIntent().getSerializableExtra("cardInfo"));
    }

    @Override
    public void showCardBaseInfo(String number, String type, String balance) {
        mTextCardType.setText(type);
        // The balance row is hidden for numbers that CardUtils.isCard23Zero accepts. The balance
        // text is still set either way.
        if (CardUtils.isCard23Zero(number)) {
            mGroupCardBalance.setVisibility(View.GONE);
        } else {
            mGroupCardBalance.setVisibility(View.VISIBLE);
        }
        mTextCardBalance.setText(balance);
        // The number is shown in the form CardUtils.formatCardNumber gives it, not as it was
        // received.
        mTextCardNumber.setText(CardUtils.formatCardNumber(number));
    }

    /**
     * @see DepositRecordView#showDepositEmpty()
     */
    @Override
    public void showDepositEmpty() {
        // attachToRoot is false, so the row takes its layout params from the container and is then
        // added by hand.
        View queryResultView = LayoutInflater.from(mApplication).inflate(R.layout.item_card_query_result, mGroupRechargeRecords, false);
        // The empty-state row reuses the record layout: it hides the date and amount and puts the
        // no-records message in the type column.
        queryResultView.findViewById(R.id.text_date).setVisibility(View.GONE);
        queryResultView.findViewById(R.id.text_balance).setVisibility(View.GONE);
        ((TextView) queryResultView.findViewById(R.id.text_type)).setText("暂无充值记录");
        mGroupRechargeRecords.addView(queryResultView);
    }

    /**
     * @see DepositRecordView#showDepositRecord(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void showDepositRecord(String date, String status, String amount) {
        // Each call appends one row, so records appear in the order the presenter reports them.
        View queryResultView = LayoutInflater.from(mApplication).inflate(R.layout.item_card_query_result, mGroupRechargeRecords, false);
        ((TextView) queryResultView.findViewById(R.id.text_date)).setText(date);
        ((TextView) queryResultView.findViewById(R.id.text_type)).setText(status);
        ((TextView) queryResultView.findViewById(R.id.text_balance)).setText(amount);
        mGroupRechargeRecords.addView(queryResultView);
    }

    /**
     * @see DepositRecordView#switchDepositLoadPage(android.os.Bundle)
     */
    @Override
    public void switchDepositLoadPage(Bundle bundle) {
        // The listener holds the bundle, so the load screen receives it when the user confirms.
        DialogUtils.createAlertDialog(this, "提示", "有可圈存金额，请先进行圈存！", false, "确定",
                new CardQueryResultLoadDialogListener(this, bundle), null, null, null).show();
    }

    /**
     * @see DepositRecordView#switchDepositPage(boolean, java.lang.String, android.os.Bundle)
     */
    @Override
    public void switchDepositPage(boolean isRead, String msg, Bundle bundle) {
        // A successful read goes straight to payment with the bundle. Otherwise the message is
        // shown and the recharge screen opens without a bundle.
        if (isRead) {
            startActivity(new Intent(mApplication, CardRechargePayActivity.class).putExtra("bundle", bundle));
        } else {
            ToastUtil.showOnView(mApplication, msg);
            startActivity(new Intent(mApplication, CardRechargeActivity.class));
        }
    }
}
