package com.ralvano.etc2mobile.view.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内点击的链接仍在本页面的 WebView 中打开，不跳转到浏览器。
 */
class WebPageClient extends WebViewClient {
    final WebViewActivity webActivity;

    WebPageClient(WebViewActivity activity) {
        webActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
