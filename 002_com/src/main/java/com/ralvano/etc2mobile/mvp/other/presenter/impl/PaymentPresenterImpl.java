/*
 * Runs the payment page for one order: initOrder stores the order number and amount and preselects
 * method 0, selectPayType updates the indicators and amount text, and submitPayment asks the
 * server for payment data for the chosen channel. PaymentQueryCallback passes the reply text to
 * payWithChannel, which hands it to the BaiduPay SDK, the UnionPay plug-in or AlipayPayActivity.
 * Results return through PayCallbackAdapter into handleBihuResult or through onActivityResult, and
 * all end in showPaymentResult, which logs an analytics event and shows a result dialog.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import analytics.event.EventTracker;

import com.baidu.paysdk.api.BaiduPay;
import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.other.presenter.PaymentPresenter;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.activity.service.AlipayPayActivity;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Map;

public class PaymentPresenterImpl extends PaymentPresenter {

    private long amount;
    private String orderNo;
    /**
     * Package-private so PaymentQueryCallback can read it when the server replies; 0, 1 and 2 are
     * the only methods that lead to a payment.
     */
    int payType;

    /**
     * The payType parameter here is a display name for the method, not the numeric field; only a
     * success yields a dialog whose button closes the page.
     */
    private void showPaymentResult(String payType, boolean isSuccess, String resultMessage) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("支付方式", payType);
        map.put("支付结果", isSuccess ? "成功" : "失败");
        map.put("支付方式结果", payType + (isSuccess ? "_成功" : "_失败"));
        EventTracker.trackEvent("路费补交", map, 1);
        getView().showDialog("支付结果通知", resultMessage, false, "确定",
                new PayDialogClickListener(this, isSuccess), null, null, null);
    }

    @Override
    public void submitPayment() {
        String channel;
        // Example: payType 1 requests createPayUrl + orderNo + "/UPMP"; any value outside 0 to 2
        // only shows a toast.
        if (payType == 0) {
            channel = "BFB";
        } else if (payType == 1) {
            channel = "UPMP";
        } else if (payType == 2) {
            channel = "ALIPAY";
        } else {
            getView().showLongToast("请选择支付方式！");
            return;
        }
        getView().showLoadingView();
        HttpRequestDao.get(context, ApiUrls.createPayUrl + orderNo + "/" + channel,
                new PaymentQueryCallback(this, Object.class));
    }

    @Override
    public void selectPayType(int payType) {
        // All three indicators are cleared before the chosen one is set, so only one stays
        // highlighted.
        getView().showPaymentType(0, false);
        getView().showPaymentType(1, false);
        getView().showPaymentType(2, false);
        getView().showPaymentType(payType, true);
        this.payType = payType;
        StringBuilder builder = new StringBuilder("实际支付");
        String billType = null;
        // For a value outside 0 to 2, billType stays null and the text carries no amount, though
        // payType is still stored.
        switch (payType) {
            case 0:
                builder.append(CardUtils.formatCents(amount)).append("元");
                billType = "选择百度钱包支付";
                break;
            case 1:
                builder.append(CardUtils.formatCents(amount)).append("元");
                billType = "选择银联支付";
                break;
            case 2:
                builder.append(CardUtils.formatCents(amount)).append("元");
                billType = "选择支付宝支付";
                break;
        }
        getView().showPaymentInfo(billType, builder.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 is the one payWithChannel uses for AlipayPayActivity; its isSuccess
        // extra decides the result, and missing data counts as failure.
        if (requestCode == 101) {
            boolean isSuccess = false;
            String resultMessage = "未知的支付结果！";
            if (data != null && data.getBooleanExtra("isSuccess", false)) {
                resultMessage = "支付成功！";
                isSuccess = true;
            } else {
                resultMessage = "支付失败！";
            }
            showPaymentResult("支付宝", isSuccess, resultMessage);
        } else if (data != null && !TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            String str = data.getExtras().getString("pay_result");
            boolean isSuccess = false;
            String resultMessage = "未知的支付结果！";
            if (str.equalsIgnoreCase("success")) {
                resultMessage = "支付成功！";
                isSuccess = true;
            } else if (str.equalsIgnoreCase("fail")) {
                resultMessage = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                resultMessage = "用户取消了支付！";
            }
            showPaymentResult("银联", isSuccess, resultMessage);
        }
    }

    final void handleBihuResult(int statusCode, String msg) {
        // The initial value is 11 characters long, so the substring starts just past
        // "statecode={". Example: "statecode={0};order_no=..." gives start 0 + 11 = 11 and ends at
        // the "};order_no=" index, yielding "0".
        String stateCode = "statecode={";
        String result = "";
        try {
            stateCode = msg.substring(msg.indexOf("statecode=") + stateCode.length(),
                    msg.indexOf("};order_no="));
            // Only code 0 counts as success below; codes other than 0 to 4 leave the message
            // empty.
            if ("0".equals(stateCode)) {
                result = "支付成功！";
            } else if ("1".equals(stateCode)) {
                result = "支付处理中！";
            } else if ("2".equals(stateCode)) {
                result = "用户取消了支付！";
            } else if ("3".equals(stateCode)) {
                result = "不支持该种支付方式！";
            } else if ("4".equals(stateCode)) {
                result = "无效的登陆状态！";
            }
        } catch (Exception e) {
            // A missing marker or a null msg throws before stateCode is reassigned, so it keeps
            // its initial text and the result reports failure.
            result = "支付失败！";
        }
        showPaymentResult("百度钱包", "0".equals(stateCode), result);
    }

    protected void payWithChannel(int payType, String chR) {
        // The view must be an Activity, since each method launches from it; chR is the reply text
        // from PaymentQueryCallback.
        Activity activity = (Activity) getView();
        switch (payType) {
            case 0:
                Map<String, String> parm = new HashMap<String, String>();
                parm.put("cashier_type", "0");
                BaiduPay.getInstance().doPay(activity, chR, new PayCallbackAdapter(this), parm);
                break;
            case 1:
                // "01" is passed to the UnionPay plug-in when AppConfig.useTestEnv is true, "00"
                // otherwise; the result arrives in onActivityResult.
                String env = AppConfig.useTestEnv ? "01" : "00";
                UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, chR, env);
                break;
            case 2:
                Intent intent = new Intent(context, AlipayPayActivity.class);
                intent.putExtra("htmlContext", chR);
                activity.startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void initOrder(String orderNo, long amount) {
        this.orderNo = orderNo;
        this.amount = amount;
        // Method 0 is preselected so the amount text appears as soon as the order is set.
        selectPayType(0);
    }
}
