/*
 * Form screen where order number, plate and balance are entered and sent on through a
 * RoadDebtPresenter. Clicks on the query link, invoice row and next button each call one presenter
 * action. The presenter calls back through the ServiceQueryView methods to fill the plate and
 * balance, toggle the query link, and switch the invoice section between hidden, self-pickup and
 * postal states. The action bar adds a help overlay and a jump to RoadDebtListActivity.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.CommonUtil;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseFormActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.RoadDebtPresenter;
import com.ralvano.etc2mobile.mvp.service.presenter.impl.RoadDebtPresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ServiceQueryView;
import com.ralvano.etc2mobile.view.activity.mine.RoadDebtListActivity;

public class RoadDebtActivity extends BaseFormActivity<RoadDebtPresenter> implements ServiceQueryView {
    @Bind(R.id.text_query)
    TextView mTextQuery;
    @Bind(R.id.edit_order_no)
    EditText mEditOrderNo;
    @Bind(R.id.edit_car_no)
    EditText mEditCarNo;
    @Bind(R.id.edit_balance)
    EditText mEditBalance;
    @Bind(R.id.text_obtain_type)
    TextView mTextObtainType;
    @Bind(R.id.group_invoice_title)
    View mGroupInvoiceTitle;
    @Bind(R.id.text_invoice_title)
    TextView mTextInvoiceTitle;
    @Bind(R.id.group_obtain_by_self)
    View mGroupObtainBySelf;
    @Bind(R.id.group_obtain_by_post)
    View mGroupObtainByPost;
    @Bind(R.id.group_content)
    ViewGroup mGroupContent;
    @Bind(R.id.btn_next)
    View mBtnNext;

    /**
     * Built on the first postal invoice display and reused on every later one.
     */
    private PostAddressViews postAddressViews; // 邮寄地址的视图群
    /**
     * Help overlay, created on the first action-bar click with which 5 and kept for later
     * showings.
     */
    private PopupWindow shadePopup;

    @Override protected int getContentView() {
        return R.layout.activity_road_debt;
    }

    @Override protected RoadDebtPresenter createPresenter() {
        return new RoadDebtPresenterImpl();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNextView(mBtnNext);
        // The query link starts disabled and grey until changeQueryStatus(true) is called.
        changeQueryStatus(false);

        // The three edit fields are handed to the form base class under indexes 1, 2 and 3.
        monitorEditTextItem(1, mEditOrderNo, null);
        monitorEditTextItem(2, mEditCarNo, null);
        monitorEditTextItem(3, mEditBalance, null);
    }

    /**
     * Only action-bar ids 5 and 6 are handled here; any other id falls through to the base class.
     */
    @Override public void onActionBarClick(View v, int which) {
        if (which == 5) {
            if (shadePopup == null) {
                // The popup is inflated once; blurBackground is given mGroupContent together with
                // the help view inside the popup's content.
                shadePopup = PopupHelper.createPopupWindow(this, R.layout.shade_road_debt);
                View contentView = shadePopup.getContentView();
                View card_help = contentView.findViewById(R.id.sv_shard_card_help);
                PopupHelper.blurBackground(mApplication, mGroupContent, card_help);
            }
            // All three fields drop the soft keyboard first, so no keyboard stays open under the
            // overlay.
            CommonUtil.hideKeyboard(mEditOrderNo);
            CommonUtil.hideKeyboard(mEditCarNo);
            CommonUtil.hideKeyboard(mEditBalance);
            // With NO_GRAVITY and offset 0,0 the popup is placed at the top-left of the window
            // that holds mEditOrderNo.
            shadePopup.showAtLocation(mEditOrderNo, Gravity.NO_GRAVITY, 0, 0);
        } else if (which == 6) {
            startActivity(new Intent(mApplication, RoadDebtListActivity.class));
        } else {
            super.onActionBarClick(v, which);
        }
    }

    /**
     * Each of the three bound ids maps to exactly one presenter call; any other view id does
     * nothing.
     */
    @OnClick({R.id.text_query, R.id.group_invoice, R.id.btn_next}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_query:
                presenter.queryRoadDebt();
                break;
            case R.id.group_invoice:
                presenter.applyInvoice();
                break;
            case R.id.btn_next:
                presenter.submitPayment();
                break;
        }
    }

    /**
     * Has three display states. An empty or null title hides every invoice row and clears the
     * obtain type, though the old title text stays in its hidden row. A title with a null address
     * shows the self-pickup row. A title with an address shows the postal row filled from it.
     * Example: showInvoiceInfo("X", null) shows the title row with "X" and the obtain type 自取, and
     * hides the postal row.
     */
    @Override public void showInvoiceInfo(String invoiceTitle, PostAddressInfo postAddress) {
        if (TextUtils.isEmpty(invoiceTitle)) {
            mTextObtainType.setText(null);
            mGroupInvoiceTitle.setVisibility(View.GONE);
            mGroupObtainByPost.setVisibility(View.GONE);
            mGroupObtainBySelf.setVisibility(View.GONE);
        } else {
            mTextInvoiceTitle.setText(invoiceTitle);
            mGroupInvoiceTitle.setVisibility(View.VISIBLE);
            if (postAddress == null) {
                mTextObtainType.setText("自取");
                mGroupObtainByPost.setVisibility(View.GONE);
                mGroupObtainBySelf.setVisibility(View.VISIBLE);
            } else {
                mTextObtainType.setText("邮寄");
                mGroupObtainBySelf.setVisibility(View.GONE);
                mGroupObtainByPost.setVisibility(View.VISIBLE);
                // Views inside the postal group are found with findViewById only once, on the
                // first postal display.
                if (postAddressViews == null) { // 获取邮寄地址相关视图
                    postAddressViews = new PostAddressViews();
                    postAddressViews.addressView = (TextView) findViewById(R.id.text_post_address);
                    postAddressViews.postCodeView = (TextView) findViewById(R.id.text_post_code);
                    postAddressViews.linkmanView = (TextView) findViewById(R.id.text_linkman);
                    postAddressViews.mobileNoView = (TextView) findViewById(R.id.text_mobile_no);
                    postAddressViews.defaultFlagView = (ImageView) findViewById(R.id.image_default_flag);
                    postAddressViews.actionFlagView = (ImageView) findViewById(R.id.image_action_flag);
                }
                postAddressViews.addressView.setText(postAddress.address);
                postAddressViews.postCodeView.setText(postAddress.postCode);
                postAddressViews.linkmanView.setText(postAddress.linkman);
                postAddressViews.mobileNoView.setText(postAddress.telephoneNo);
                // A non-default address clears the marker image, so a mark left from an earlier
                // default address does not linger.
                if (postAddress.is_default) {
                    postAddressViews.defaultFlagView.setImageResource(R.drawable.image_address_default);
                } else {
                    postAddressViews.defaultFlagView.setImageDrawable(null);
                }
                // The arrow icon is set every time an address is shown.
                postAddressViews.actionFlagView.setImageResource(R.drawable.icon_arrow_right);
            }
        }
    }

    @Override public void showRoadDebtInfo(String carNo, String debtBalance) {
        mEditCarNo.setText(carNo); // 车牌号
        mEditBalance.setText(debtBalance); // 欠款金额
    }

    /**
     * Clickability and colour change together: true gives green01 and a clickable link, false
     * gives black20 and ignores taps.
     */
    @Override public void changeQueryStatus(boolean ready) {
        mTextQuery.setClickable(ready);
        mTextQuery.setTextColor(getResources().getColor(ready ? R.color.green01 : R.color.black20));
    }

    /* 邮寄地址视图群 */
    private class PostAddressViews {
        TextView addressView;    // 地址信息
        TextView postCodeView;   // 邮编信息
        TextView linkmanView;    // 联系人
        TextView mobileNoView;   // 手机号码
        /**
         * Shows the default-address image or nothing.
         */
        ImageView defaultFlagView;
        /**
         * Always set to the right-arrow icon when an address is displayed.
         */
        ImageView actionFlagView;
    }
}
