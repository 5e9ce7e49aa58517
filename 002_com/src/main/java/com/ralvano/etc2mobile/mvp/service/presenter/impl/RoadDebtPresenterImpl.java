/*
 * Drives the road debt form. queryRoadDebt checks the deal number in field 1 and fetches the debt,
 * which RoadDebtQueryCallback stores in roadDebt. applyInvoice opens the invoice screen, and its
 * result fills invoiceTitle and postAddress. submitPayment checks fields 1 to 3 and asks for
 * confirmation with text that depends on the invoice choice; the dialog listener then calls
 * submitOrder to post the order. Any form edit clears roadDebt, so a submit after editing builds
 * the debt from the typed values, not the queried ones.
 */
package com.ralvano.etc2mobile.mvp.service.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.entity.RoadDebtInfo;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.other.view.impl.ApplyInvoiceActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.RoadDebtPresenter;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.view.activity.mine.RoadDebtListActivity;

/**
 * 道路交欠款查询/申请发票/提交支付实现.
 */
public class RoadDebtPresenterImpl extends RoadDebtPresenter {

    /**
     * Holds the debt from the last successful query. It is null when no query has succeeded since
     * the last edit; submitRoadDebtOrder then builds one from the form values.
     */
    RoadDebtInfo roadDebt;
    /** 发票抬头. */
    private InvoiceTitleInfo invoiceTitle;
    /** 邮寄地址. */
    private PostAddressInfo postAddress;

    /** 供确认对话框回调提交订单. */
    static void submitOrder(RoadDebtPresenterImpl presenter, String dealNo, String cardPlateNumber, String amount) {
        presenter.submitRoadDebtOrder(dealNo, cardPlateNumber, amount);
    }

    /**
     * Runs only after the user confirms the dialog shown by submitPayment.
     */
    private void submitRoadDebtOrder(String dealNo, String cardPlateNumber, String amount) {
        if (roadDebt == null) {
            roadDebt = new RoadDebtInfo();
            roadDebt.dealNo = dealNo;
            roadDebt.cardPlateNumber = cardPlateNumber;
            // Converts the amount to whole cents, rounded to nearest. For example, "12.30" gives
            // 12.3 * 100, which rounds to 1230.
            roadDebt.debtPrice = (int) Math.round(Double.parseDouble(amount) * 100);
        }

        getView().showLoadingView();

        RoadDebtOrderInfo roadDebtOrder = new RoadDebtOrderInfo();
        roadDebtOrder.roadDebt = roadDebt;

        // With no title, no invoice is requested. With a title, obtainType is 0 when there is no
        // address (the self-collect case in the dialog) and 1 when postAddress is set (the mail
        // case).
        if (invoiceTitle == null) {
            roadDebtOrder.needInvoice = false;
        } else {
            roadDebtOrder.needInvoice = true;
            roadDebtOrder.invoiceTitle = invoiceTitle;
            if (postAddress == null) {
                roadDebtOrder.obtainType = 0;
            } else {
                roadDebtOrder.obtainType = 1;
                roadDebtOrder.address = postAddress;
            }
        }

        LogUtil2.logInfo(JsonUtil.toJson(roadDebtOrder));

        RequestParams params = new RequestParams();
        params.setJsonBody(roadDebtOrder, "application/json");
        // The callback dismisses the loading view shown above, and on success opens the payment
        // screen under request code 102.
        HttpRequestDao.post(context, ApiUrls.createRoadDebtOrderUrl, params, new RoadDebtOrderCallback(this, RoadDebtOrderInfo.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 is the invoice screen opened by applyInvoice. Its result replaces both the
        // stored title and the address; a missing address selects self-collect.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            invoiceTitle = (InvoiceTitleInfo) data.getSerializableExtra("titleInfo");
            postAddress = (PostAddressInfo) data.getSerializableExtra("addressInfo");
            getView().showInvoiceInfo(invoiceTitle.title, postAddress);
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Code 102 is the payment screen opened by RoadDebtOrderCallback. After a successful
            // payment the flow moves on to the debt list screen.
            getView().switchPage(new Intent(context, RoadDebtListActivity.class), true);
        }
    }

    @Override
    public void onEditTextChanged(int index, String value) {
        super.onEditTextChanged(index, value);
        // A change to any field drops the queried debt, so the next submit uses the typed values.
        // Editing the deal number (field 1) also clears the shown debt, and enables querying only
        // while that field is non-empty.
        roadDebt = null;
        if (index == 1) {
            getView().showRoadDebtInfo(null, null);
            getView().changeQueryStatus(!TextUtils.isEmpty(value));
        }
    }

    @Override
    public void queryRoadDebt() {
        // Field 1 is the deal number. It must pass CardUtils.isElevenDigits before the GET, and is
        // then appended to the query URL.
        String dealNo = values.get(1);
        if (!CardUtils.isElevenDigits(dealNo)) {
            getView().showLongToast("请输入正确的11位处理单号！");
            return;
        }

        getView().showLoadingView();
        HttpRequestDao.get(context,
                           ApiUrls.queryRoadDebtByIdUrl + dealNo,
                           new RoadDebtQueryCallback(this, RoadDebtInfo.class));
    }

    @Override
    public void applyInvoice() {
        // Passes the current title and address, which are null before any choice. The result comes
        // back under request code 101.
        getView().switchPageForResult(ApplyInvoiceActivity.getLaunchIntent(context, "我要发票", true, invoiceTitle, postAddress),
                                      101);
    }

    @Override
    public void submitPayment() {
        // Fields 1, 2 and 3 hold the deal number, plate number and amount. The first failing check
        // shows its toast and stops, so no dialog appears.
        String dealNo = values.get(1);
        if (!CardUtils.isElevenDigits(dealNo)) {
            getView().showLongToast("请输入正确的11位处理单号！");
            return;
        }

        String cardPlateNumber = values.get(2);
        if (!CardUtils.isChineseName(cardPlateNumber)) {
            getView().showLongToast("请输入正确的车牌号码！");
            return;
        }

        String amount = values.get(3);
        if (!CardUtils.isPositiveAmount(amount)) {
            getView().showLongToast("请输入正确的补交金额！");
            return;
        }

        String title, message;

        // Three cases: no invoice (no title), self-collect (title without address), or mail (title
        // and address).
        if (invoiceTitle == null) {
            title = "提示";
            message = "确定不要发票么？";
        } else if (postAddress == null) {
            title = "自取";
            message = "领取发票时需出示《拖欠单》或电子交费凭证截图。";
        } else {
            title = "邮寄";
            message = "本次邮寄采用顺丰到付方式，北京市内13元-15元，外省市费用详询顺丰客服。";
        }

        // Cancel has no listener. Only confirmation reaches submitOrder, and it carries the values
        // validated above.
        getView().showDialog(title, message, false, "确定", new ConfirmDialogListener(this, dealNo, cardPlateNumber, amount), "取消", null, null);
    }
}
