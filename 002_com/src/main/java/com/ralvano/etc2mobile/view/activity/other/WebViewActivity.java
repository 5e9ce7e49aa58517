/*
 * Shows a web page whose URL and title come from the launching intent, inside a pull-to-refresh
 * layout. The refresh spinner follows page-load progress through ProgressChromeClient.
 * Pull-to-refresh and page events go to WebRefreshListener and WebPageClient, which are given this
 * activity. A connectivity receiver is registered in onStart and removed in onStop, so it listens
 * only while the screen is visible. Back steps through the page history before leaving.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.NetworkUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.swiperefresh.SwipeRefreshLayout;

public class WebViewActivity extends BaseActivity {

	protected static final String LOG_TAG = "WebViewActivity";
	WebView webView;
	private MyActionBar actionBar;
	private SwipeRefreshLayout refreshLayout;

	private BroadcastReceiver networkReceiver = new NetworkCacheReceiver(this);

	private final class JsBridge {

	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void configureWebView() {
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(false);
		settings.setSupportZoom(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		webView.addJavascriptInterface(new JsBridge(), "local_obj");
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		// The cache mode is chosen once, when the view is configured. With a network the page
		// loads normally; without one, cached content is used even if it has expired.
		if (NetworkUtils.isNetworkAvailable(this))
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		else
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setWebViewClient(new WebPageClient(this));
		webView.setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected void initData(Bundle savedState) {
		String title = getIntent().getStringExtra("title");
		// A missing or empty title falls back to the default text 推荐咨询.
		if (!TextUtils.isEmpty(title)) {
			actionBar.setTitleText(title);
		} else {
			actionBar.setTitleText("推荐咨询");
		}
		String url = getIntent().getStringExtra("url");
		LogUtil2.logInfo("url: " + url);
		// Without a URL nothing is loaded.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.webview);
		actionBar = (MyActionBar) findViewById(R.id.action_bar);
		actionBar.setOnActionBarClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
		// Runs last because it needs webView and refreshLayout set above, and ProgressChromeClient
		// uses refreshLayout.
		configureWebView();
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView's own history; the activity handles back only at
		// the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop. Unregistering a receiver that is not registered
		// throws, so the two calls must stay matched.
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(networkReceiver);
	}

	public class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress below 100 turns the spinner on if it is off, and 100 turns it off. A load
			// started by pulling to refresh and one started by a link both show the same spinner.
			if (newProgress == 100) {
				// 网页加载完成
				refreshLayout.setRefreshing(false);
			} else {
				// 加载中
				if (!refreshLayout.isRefreshing())
					refreshLayout.setRefreshing(true);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

}
