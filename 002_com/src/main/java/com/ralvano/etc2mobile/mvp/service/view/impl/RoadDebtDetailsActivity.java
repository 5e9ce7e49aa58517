/*
 * Read-only screen for one debt order. getLaunchIntent stores the order under the key
 * "debtOrderInfo", and onCreate reads it back, fills the number, plate, amount and date labels,
 * then chooses which invoice rows to hide. Rows are hidden by whether an invoice is wanted and, if
 * it is, whether it is picked up or posted. The presenter is a plain PresenterImpl.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardLicenseView;

public class RoadDebtDetailsActivity extends BaseMvpActivity<PresenterImpl> implements ApplyCardLicenseView {
    @Bind(R.id.text_deal_no)
    TextView mTextDealNo;
    @Bind(R.id.text_car_no)
    TextView mTextCarNo;
    @Bind(R.id.text_debt_price)
    TextView mTextDebtPricar;
    @Bind(R.id.text_create_date)
    TextView mTextCreateDate;
    @Bind(R.id.text_invoice_type)
    TextView mTextInvoiceType;
    @Bind(R.id.text_invoice_title)
    TextView mTextInvoiceTitle;
    @Bind(R.id.text_obtain_address)
    TextView mTextObtainAddress;
    @Bind(R.id.text_post_address)
    TextView mTextPostAddress;
    @Bind(R.id.text_post_code)
    TextView mTextPostCode;
    @Bind(R.id.text_linkman)
    TextView mTextLinkman;
    @Bind(R.id.text_moblie_no)
    TextView mTextMobileNo;

    //下面的组件是为了隐藏用的，目前是指定了TextView的父控件。
    @Bind(R.id.group_invoice_type)
    View mGroupInvoiceType;
    @Bind(R.id.group_invoice_title)
    View mGroupInvoiceTitle;
    @Bind(R.id.group_obtain_address)
    View mGroupObtainAddress;
    @Bind(R.id.group_post_address)
    View mGroupPostAddress;
    @Bind(R.id.group_post_code)
    View mGroupPostCode;
    @Bind(R.id.group_linkman)
    View mGroupLinkman;
    @Bind(R.id.group_moblie_no)
    View mGroupMoblieNo;

    public static Intent getLaunchIntent(Context context, RoadDebtOrderInfo debtOrderInfo) {
        // The extra key must match the one read back with getSerializableExtra in onCreate.
        return new Intent(context, RoadDebtDetailsActivity.class).putExtra("debtOrderInfo", debtOrderInfo);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_road_debt_details;
    }

    @Override
    protected PresenterImpl createPresenter() {
        return new PresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the launching intent must carry this extra, because the lines below read
        // its fields without a null check.
        RoadDebtOrderInfo debtOrderInfo = (RoadDebtOrderInfo) getIntent().getSerializableExtra("debtOrderInfo");

        mTextDealNo.setText(debtOrderInfo.roadDebt.dealNo);
        mTextCarNo.setText(debtOrderInfo.roadDebt.cardPlateNumber);
        // The amount is formatted by CardUtils.formatCents, and the unit 元 is then appended.
        mTextDebtPricar.setText(CardUtils.formatCents(debtOrderInfo.roadDebt.debtPrice) + "元");
        // createtime is rendered with the pattern yyyy-MM-dd.
        mTextCreateDate.setText(DateUtils.formatMillisText(debtOrderInfo.createtime, "yyyy-MM-dd"));

        // With no invoice, all seven invoice rows are hidden and their texts are never set.
        if (!debtOrderInfo.needInvoice)//不要发票
        {
            mGroupInvoiceType.setVisibility(View.GONE);
            mGroupInvoiceTitle.setVisibility(View.GONE);
            mGroupObtainAddress.setVisibility(View.GONE);
            mGroupPostAddress.setVisibility(View.GONE);
            mGroupPostCode.setVisibility(View.GONE);
            mGroupLinkman.setVisibility(View.GONE);
            mGroupMoblieNo.setVisibility(View.GONE);
        } else { //要发票
            // Only obtainType 0 selects pickup; any other value, not just 1, takes the postal
            // branch.
            if (debtOrderInfo.obtainType == 0)//自取 （0：取票处 1：邮寄）
            {
                mTextInvoiceType.setText("自取");
                // Pickup shows a fixed contact-phone line and hides the four postal rows.
                mTextObtainAddress.setText("联系电话：" + "12345678");
                mGroupPostAddress.setVisibility(View.GONE);
                mGroupPostCode.setVisibility(View.GONE);
                mGroupLinkman.setVisibility(View.GONE);
                mGroupMoblieNo.setVisibility(View.GONE);
            } else {//邮寄
                mTextInvoiceType.setText("邮寄");
                mGroupObtainAddress.setVisibility(View.GONE);
                // A null address leaves all four postal texts empty instead of failing.
                mTextPostAddress.setText(debtOrderInfo.address == null ? "" : debtOrderInfo.address.address);
                mTextPostCode.setText(debtOrderInfo.address == null ? "" : debtOrderInfo.address.postCode);
                mTextLinkman.setText(debtOrderInfo.address == null ? "" : debtOrderInfo.address.linkman);
                mTextMobileNo.setText(debtOrderInfo.address == null ? "" : debtOrderInfo.address.telephoneNo);

            }
            // The title is set in both invoice branches, and a null invoiceTitle object gives
            // empty text.
            mTextInvoiceTitle.setText(debtOrderInfo.invoiceTitle == null ? "" : debtOrderInfo.invoiceTitle.title);//可能没有title。
        }


    }
}
