/*
 * Payment screen for one order. onCreate passes the orderNo and balance extras to
 * PaymentPresenterImpl.initOrder, and the presenter answers through showPaymentInfo and
 * showPaymentType. Clicks on the three method groups become selectPayType with 0, 1 or 2, and the
 * next button calls submitPayment. finishView(true) closes with RESULT_OK, while back presses ask
 * for confirmation before leaving.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.other.presenter.PaymentPresenter;
import com.ralvano.etc2mobile.mvp.other.presenter.impl.PaymentPresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.PaymentView;
import com.ralvano.etc2mobile.util.DialogUtils;

public class PaymentActivity extends BaseMvpActivity<PaymentPresenter> implements PaymentView
{
    @Bind(R.id.group_baidu) View mGroupBaidu;
    @Bind(R.id.group_union) View mGroupUnion;
    @Bind(R.id.group_alipay) View mGroupAlipay;
    @Bind(R.id.payment_name) TextView mPaymentName;
    @Bind(R.id.payment_balance) TextView mPaymentBalance;

    /**
     * balance is put as a long. onCreate reads it back with getLongExtra, using a default of 0
     * when the extra is absent.
     */
    public static Intent getLaunchIntent(Context context, String orderNo, long balance)
    {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("balance", balance);
        return intent;
    }

    @Override
    protected PaymentPresenter createPresenter()
    {
        return new PaymentPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter gets the raw extras; the text shown comes back later through
        // showPaymentInfo, not from here.
        presenter.initOrder(getIntent().getStringExtra("orderNo"), getIntent().getLongExtra("balance", 0));
    }

    @Override
    public void showPaymentInfo(String orderNo, String cost)
    {
        mPaymentName.setText(orderNo);
        mPaymentBalance.setText(cost);
    }

    @Override
    public void showPaymentType(int paymentType, boolean checked)
    {
        // Type numbers match onClick: 0 is mGroupBaidu, 1 is mGroupUnion and 2 is mGroupAlipay;
        // any other value changes nothing. Each call touches only one group, so unchecking the
        // previous type takes a separate call with checked false.
        switch (paymentType)
        {
            case 0:
                mGroupBaidu.setSelected(checked);
                break;

            case 1:
                mGroupUnion.setSelected(checked);
                break;

            case 2:
                mGroupAlipay.setSelected(checked);
                break;
        }
    }

    @Override
    public void finishView(boolean bySubmit)
    {
        if (bySubmit)
        {
            // Only a submit closes the screen directly, and it returns RESULT_OK with no data.
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
        {
            // Not a submit: an alert asks the user to confirm giving up the payment.
            // PaymentDialogListener handles the confirm button, and the cancel button has no
            // listener.
            DialogUtils.createAlertDialog(
                    this, "提示", "您还没有支付成功，确定要放弃支付吗？", false, "确定",
                    new PaymentDialogListener(this),
                    "取消", null, null).show();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment;
    }

    @OnClick({R.id.group_baidu, R.id.group_union, R.id.group_alipay, R.id.btn_next})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.group_baidu:
                presenter.selectPayType(0);
                break;

            case R.id.group_union:
                presenter.selectPayType(1);
                break;

            case R.id.group_alipay:
                presenter.selectPayType(2);
                break;

            case R.id.btn_next:
                presenter.submitPayment();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back never finishes the screen directly; it always goes through the confirmation dialog
        // in finishView(false).
        finishView(false);
    }
}
