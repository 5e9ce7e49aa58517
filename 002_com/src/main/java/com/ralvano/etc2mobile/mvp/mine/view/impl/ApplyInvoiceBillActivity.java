/*
 * Shows a read-only summary of an invoice request and hands it to a presenter. getLaunchIntent
 * packs the title, postal address and balance as extras, and onCreate unpacks them under the same
 * keys. onCreate then fills the text views and passes title and address to the presenter. Pressing
 * next asks the presenter to act, and finishView returns RESULT_OK to the caller.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.mine.presenter.PostAddressPresenter;
import com.ralvano.etc2mobile.mvp.mine.account.InvoiceApplyPresenter;
import com.ralvano.etc2mobile.mvp.mine.view.ApplyInvoiceBillView;
import com.ralvano.etc2mobile.util.CardUtils;

public class ApplyInvoiceBillActivity extends BaseMvpActivity<PostAddressPresenter>
        implements ApplyInvoiceBillView {

    @Bind(R.id.text_invoice_title) TextView mTextInvoiceTitle;
    @Bind(R.id.text_post_address) TextView mTextPostAddress;
    @Bind(R.id.text_post_code) TextView mTextPostCode;
    @Bind(R.id.text_linkman) TextView mTextLinkman;
    @Bind(R.id.text_mobile_no) TextView mTextMobileNo;
    @Bind(R.id.text_invoice_balance) TextView mTextInvoiceBalance;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_invoice_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String invoiceTitle = getIntent().getStringExtra("invoiceTitle");
        // A missing balance extra reads as 0.
        long invoiceBalance = getIntent().getLongExtra("invoiceBalance", 0);
        // The address extra must be present, since its fields are read directly below.
        PostAddressInfo addressInfo = (PostAddressInfo) getIntent()
                .getSerializableExtra("addressInfo");
        mTextInvoiceTitle.setText(invoiceTitle);
        mTextPostAddress.setText(addressInfo.address);
        mTextPostCode.setText(addressInfo.postCode);
        mTextLinkman.setText(addressInfo.linkman);
        mTextMobileNo.setText(addressInfo.telephoneNo);
        // The balance is formatted by CardUtils.formatCents and suffixed with the 元 character.
        mTextInvoiceBalance.setText(CardUtils.formatCents(invoiceBalance) + "元");
        presenter.saveAddress(invoiceTitle, addressInfo);
    }

    @Override
    protected PostAddressPresenter createPresenter() {
        // InvoiceApplyPresenter is supplied where a PostAddressPresenter is declared, so only that
        // declared type's methods are called on it here.
        return new InvoiceApplyPresenter();
    }

    @Override
    public void finishView() {
        // Setting RESULT_OK before finish lets the launching screen's onActivityResult see
        // success.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                presenter.loadAddress();
                break;
        }
    }

    public static Intent getLaunchIntent(Context context, String invoiceTitle,
                                         PostAddressInfo addressInfo, long invoiceBalance) {
        Intent intent = new Intent(context, ApplyInvoiceBillActivity.class);
        // These keys must match the ones read in onCreate.
        intent.putExtra("invoiceTitle", invoiceTitle);
        intent.putExtra("addressInfo", addressInfo);
        intent.putExtra("invoiceBalance", invoiceBalance);
        return intent;
    }

}
