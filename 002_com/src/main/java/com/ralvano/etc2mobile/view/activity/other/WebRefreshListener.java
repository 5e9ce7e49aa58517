/*
 * Pull-to-refresh listener for WebViewActivity. It clears the web view's cache, including disk
 * files, then reloads the current URL so the page is fetched from the network again.
 */
package com.ralvano.etc2mobile.view.activity.other;

import com.ralvano.etc2mobile.view.ui.swiperefresh.SwipeRefreshLayout;

class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebViewActivity webActivity;

    WebRefreshListener(WebViewActivity activity) {
        webActivity = activity;
    }

    @Override
    public void onRefresh() {
        webActivity.webView.clearCache(true);
        webActivity.webView.loadUrl(webActivity.webView.getUrl());
    }
}
