/*
 * Broadcast receiver that sets the WebViewActivity's web view cache mode on each broadcast it
 * receives. It uses LOAD_DEFAULT when NetworkUtils reports a connection and LOAD_CACHE_ONLY
 * otherwise, so pages already cached can still be shown while offline.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.ralvano.etc2mobile.util.NetworkUtils;

class NetworkCacheReceiver extends BroadcastReceiver {
    final WebViewActivity webActivity;

    NetworkCacheReceiver(WebViewActivity activity) {
        super();

        webActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkConnected(context)) {
            webActivity.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webActivity.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }
}
