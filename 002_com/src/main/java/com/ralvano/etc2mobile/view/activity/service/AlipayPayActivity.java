/*
 * Shows a payment page, supplied as an HTML string in the "htmlContext" extra, inside a
 * JavaScript-enabled web view. It returns the outcome to the caller through an "isSuccess" boolean
 * extra. Page navigation is handled by PayWebViewClient, which is given this activity. paySuccess
 * decides the back-key path: after success the result is returned at once; otherwise a
 * confirmation dialog asks before PayCloseClickListener acts.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.AbnormalView;

public class AlipayPayActivity extends BaseActivity {
    private WebView payWebView;
    private AbnormalView abnormalView;

    Thread workerThread;
    String resultUrl = "http://wapcashier.alipay.com/cashier/asyn_payment_result.htm?promotion=false&channelToken=none&umidSwitch=open&_umid_token=";
    boolean paySuccess;

    /**
     * The result code is always RESULT_OK, so callers must read the isSuccess extra to tell
     * success from failure.
     */
    public void doSuccess() {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("isSuccess", paySuccess);
        setResult(RESULT_OK, dataIntent);
        finish();
    }

    final class JsBridge {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String html = getIntent().getStringExtra("htmlContext");
        // payWebView is assigned in initView, so this relies on initView having run first.
        payWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_alipay_pay);
        payWebView = (WebView)findViewById(R.id.web_view);
        abnormalView = (AbnormalView)findViewById(R.id.abnormal_view);

        abnormalView.setVisibility(View.GONE);
        payWebView.setVisibility(View.VISIBLE);

        payWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JsBridge instance under the global name local_obj.
        payWebView.addJavascriptInterface(new JsBridge(), "local_obj");
        payWebView.setVerticalScrollBarEnabled(false);

        payWebView.getSettings().setAllowFileAccess(true);
        payWebView.getSettings().setBuiltInZoomControls(true);
        payWebView.getSettings().setSupportMultipleWindows(false);
        payWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        payWebView.setWebViewClient(new PayWebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        if (paySuccess) {
            doSuccess();
        } else {
            DialogUtils.createAlertDialog(this, "", "确定放弃这笔订单吗？", false,
                    "确定", new PayCloseClickListener(this),
                    "取消", null,
                    null).show();
        }
    }

    /**
     * Ends the activity through doSuccess, reporting whatever paySuccess holds when it runs.
     */
    class ResultCheckRunnable implements Runnable {
        @Override
        public void run() {
            doSuccess();
        }
    }
}
