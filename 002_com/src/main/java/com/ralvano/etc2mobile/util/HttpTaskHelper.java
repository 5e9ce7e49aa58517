/*
 * Sends HTTP requests for one activity and delivers parsed JSON results only if they still belong
 * to the latest request for their URL. executeRequest can show a shared spinner and attach the
 * session token to the authorization header; it then stamps the callback with a per-URL counter
 * from nextCount and hands it to HttpUtil.sendAsyncRequest. When a response arrives, ListCallback
 * or ObjectCallback checks isCurrentRequest: stale responses are only logged, and current ones
 * dismiss the spinner and reach onResult or handleNetworkError. Cancelling the spinner bumps the
 * counter through ProgressCancelListener, which makes the pending response stale. With
 * auto-refresh on, error code 6002 triggers refreshLogin and one synchronous resend.
 */
package com.ralvano.etc2mobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.CommonJson4List;
import com.ralvano.etc2mobile.data.entity.CommonJson4Object;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.LoginAccountInfo;
import com.ralvano.etc2mobile.util.HttpUtil.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class HttpTaskHelper {
    private ProgressDialog progressDialog;
    /**
     * Holds the latest counter per URL; it is created lazily in nextCount and read by
     * isCurrentRequest, both synchronized on this helper.
     */
    private Map<String, Integer> requestCounts;
    private Activity activity;

    /**
     * Logs in again synchronously with the stored user name and password. On error code 0 it
     * stores the new tokenId as the session st when data is present and returns true; no session,
     * a thrown exception or any other code gives false.
     */
    private boolean refreshLogin() {
        if (UserSession.accountInfo != null) {
            CommonJson4Object<LoginAccountInfo> tmp = null;
            HttpUtil.RequestParams params = new HttpUtil.RequestParams();
            params.putParam("loginStr", UserSession.accountInfo.userName);
            params.putParam("password", UserSession.accountInfo.password);
            try {
                tmp = CommonJson4Object.fromJson(HttpUtil.sendRequest("POST", ApiUrls.loginAuthUrl, params), LoginAccountInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (tmp != null && tmp.error != null && tmp.error.errorCode == 0) {
                if (tmp.data != null) {
                    UserSession.accountInfo.st = tmp.data.tokenId;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Increments and returns the counter for url, starting at 1, e.g. three calls for the same URL
     * give 1, 2, 3; only the newest value counts as current.
     */
    public synchronized Integer nextCount(String url) {
        if (this.requestCounts == null) {
            this.requestCounts = new HashMap();
        }
        Integer count = this.requestCounts.get(url) == null ? Integer.valueOf(1) : Integer.valueOf(this.requestCounts.get(url).intValue() + 1);
        this.requestCounts.put(url, count);
        return count;
    }

    protected void dismissProgress() {
        // Any exception thrown while dismissing is printed and swallowed, so response handling
        // goes on.
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shows the spinner and never retries after a 6002 error.
     */
    public void sendGet(String url, RequestParams params, ResponseHandlerInterface callback) {
        executeRequest("GET", url, params, callback, true, false);
    }

    /**
     * Works like sendGet but uses POST, and shows the spinner only when needProgress is true.
     */
    public void sendPost(String url, RequestParams params, ResponseHandlerInterface callback, boolean needProgress) {
        executeRequest("POST", url, params, callback, needProgress, false);
    }

    /**
     * The dialog is built once and reused, so msg takes effect only on the first call. The cancel
     * listener is replaced each time, so cancelling invalidates only the URL passed in the latest
     * call.
     */
    protected void showProgress(String msg, String key) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.activity);
            this.progressDialog.setTitle(null);
            this.progressDialog.setMessage(msg);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.setOnCancelListener(new ProgressCancelListener(this, key));
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @SuppressWarnings("rawtypes")
	public void executeRequest(String method, String url, RequestParams params, ResponseHandlerInterface callback, boolean needProgress, boolean autoRefreshSt) {
        if (needProgress) {
            showProgress("正在加载，请稍等...", url);
        }
        RequestParams finalParams = params;
        // An ObjectCallback always gets a params object and, if a session exists, the token
        // header. It is configured here and again below, so nextCount runs twice for one request,
        // e.g. 1 then 2; the later configure call, whose count matches the map, decides the stored
        // count and whether auto-refresh is on.
        if (callback instanceof ObjectCallback) {
            if (params == null) {
                finalParams = new RequestParams();
            }
            if (UserSession.accountInfo != null) {
                finalParams.putHeader("authorization", UserSession.accountInfo.st);
            }
            ((ObjectCallback) callback).configureWithAuth(this, url, nextCount(url), method, finalParams);
        }
        // Auto-refresh expects a session, because the token is read straight from
        // UserSession.accountInfo.
        if (autoRefreshSt) {
            if (finalParams == null) {
                finalParams = new RequestParams();
            }
            finalParams.putHeader("authorization", UserSession.accountInfo.st);
            if (callback instanceof ObjectCallback) {
                ((ObjectCallback) callback).configureWithAuth(this, url, nextCount(url), method, finalParams);
            } else if (callback instanceof ListCallback) {
                ((ListCallback) callback).configureWithAuth(this, url, nextCount(url), method, finalParams);
            }
        } else if (callback instanceof ObjectCallback) {
            ((ObjectCallback) callback).configure(this, url, nextCount(url));
        } else if (callback instanceof ListCallback) {
            ((ListCallback) callback).configure(this, url, nextCount(url));
        }
        // finalParams can still be null here for a ListCallback or another handler when params was
        // null and auto-refresh is off.
        HttpUtil.sendAsyncRequest(this.activity, method, url, finalParams, callback);
    }

    /**
     * False when any argument or the map is null. True only if count is still the newest for url,
     * e.g. a response stamped 1 is dropped once a later request or a cancel has moved the counter
     * to 2.
     */
    public synchronized boolean isCurrentRequest(String url, Integer count) {
        if (!(url == null || count == null || this.requestCounts == null)) {
            if (count.equals(this.requestCounts.get(url))) {
                return true;
            }
        }
        return false;
    }

    public void sendPostWithProgress(String url, RequestParams params, ResponseHandlerInterface callback) {
        executeRequest("POST", url, params, callback, true, false);
    }

    /**
     * Shows the spinner and enables the one-time re-login and resend on error code 6002.
     */
    public void sendGetWithAuth(String url, RequestParams params, ResponseHandlerInterface callback) {
        executeRequest("GET", url, params, callback, true, true);
    }

    /**
     * The activity owns the spinner, shows the toasts, is checked for network state and is passed
     * to HttpUtil.
     */
    public HttpTaskHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Handles responses whose data is a list of T; subclasses implement onResult and may override
     * handleNetworkError.
     */
    public static abstract class ListCallback<T> extends BaseJsonHttpResponseHandler {
        private boolean autoRefreshSt;
        /**
         * Element class passed to CommonJson4List.fromJson when parsing.
         */
        private Class<T> entityClass;
        private HttpTaskHelper helper;
        private Integer requestCount;
        /**
         * refreshmethod and refreshparams, together with requsetUrl, are what parseResponse
         * resends after a successful re-login.
         */
        private String refreshmethod;
        private RequestParams refreshparams;
        private String requsetUrl;

        public ListCallback(Class<T> cls) {
            this.entityClass = cls;
        }

        /**
         * Plain mode: with auto-refresh off, parseResponse never resends.
         */
        public void configure(HttpTaskHelper helper, String url, Integer count) {
            this.requsetUrl = url;
            this.requestCount = count;
            this.helper = helper;
            this.autoRefreshSt = false;
        }

        public void configureWithAuth(HttpTaskHelper helper, String url, Integer count, String method, RequestParams params) {
            this.requsetUrl = url;
            this.requestCount = count;
            this.helper = helper;
            this.autoRefreshSt = true;
            this.refreshparams = params;
            this.refreshmethod = method;
        }

        /**
         * Picks the toast text from NetworkUtils.isNetworkAvailable alone: no network versus a
         * busy server.
         */
        public void handleNetworkError(int errorCode, Throwable responseString) {
            if (!NetworkUtils.isNetworkAvailable(this.helper.activity)) {
                Toast.makeText(this.helper.activity, "没有可用的网络！", 1).show();
            } else {
                Toast.makeText(this.helper.activity, "服务器繁忙，请稍后重试！", 1).show();
            }
        }

        /**
         * Final, so the stale-response check always runs; only a current request dismisses the
         * spinner and shows a message, while a stale one is just logged.
         */
        public final void handleFailure(int statusCode, Header[] headers, Throwable error, String errorMessage, CommonJson4List<T> errorResponse) {
            if (this.helper.isCurrentRequest(this.requsetUrl, this.requestCount)) {
                if (error != null) {
                    error.printStackTrace();
                }
                this.helper.dismissProgress();
                handleNetworkError(statusCode, error);
                LogUtil2.logInfoTagged("HttpHelper", "onFailure url: " + this.requsetUrl);
                return;
            }
            LogUtil2.logErrorTagged("HttpHelper", "onFailure out-of-date url: " + this.requsetUrl, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, String errorMessage, Object errorResponse) {
            handleFailure(statusCode, headers, error, errorMessage, (CommonJson4List<T>) errorResponse);
        }

        public abstract void onResult(ErrorInfo errorInfo, List<T> list);

        /**
         * For a current request onResult always runs: error defaults to ErrorInfo(-1, "") when the
         * response or its error is missing, and the list is null when no data came back.
         */
        public void handleSuccess(int statusCode, Header[] headers, String errorMessage, CommonJson4List<T> response) {
            if (this.helper.isCurrentRequest(this.requsetUrl, this.requestCount)) {
                this.helper.dismissProgress();
                ErrorInfo error = new ErrorInfo(-1, "");
                List<T> list = null;
                if (response != null && response.error != null) {
                    error = response.error;
                }
                if (response != null && response.data != null) {
                    list = response.data;
                }
                onResult(error, list);
                return;
            }
            LogUtil2.logErrorTagged("HttpHelper", "onSuccess out-of-date url: " + this.requsetUrl, null);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String errorMessage, Object response) {
            handleSuccess(statusCode, headers, errorMessage, (CommonJson4List<T>) response);
        }

        /**
         * Returns null for a failed response. On success the 6002 retry needs auto-refresh and a
         * true refreshLogin; the resend is synchronous, reuses the stored method, URL and params
         * with the new token, and its result is returned without a second check.
         */
        protected CommonJson4List<T> parseResponse(String responseString, boolean isFailure) throws Throwable {
            LogUtil2.logInfoTagged("HttpHelper", "parseResponse isFailure: " + isFailure + ", responseString: " + responseString);
            CommonJson4List<T> response = null;
            if (!isFailure) {
                response = CommonJson4List.fromJson(responseString, this.entityClass);
                // session expired: log in again and repeat the request once
                if (this.autoRefreshSt && response != null && response.error != null && response.error.errorCode == 6002 && this.helper.refreshLogin()) {
                    if (this.refreshparams == null) {
                        this.refreshparams = new RequestParams();
                    }
                    this.refreshparams.putHeader("authorization", UserSession.accountInfo.st);
                    response = CommonJson4List.fromJson(HttpUtil.sendRequest(this.refreshmethod, this.requsetUrl, this.refreshparams), this.entityClass);
                }
            }
            return response;
        }
    }

    /**
     * Follows the same flow as ListCallback for a single T, but its default error when none is
     * parsed is ErrorInfo(500, "") instead of -1.
     */
    public static abstract class ObjectCallback<T> extends BaseJsonHttpResponseHandler {
        private boolean autoRefreshSt;
        private Class<T> entityClass;
        private HttpTaskHelper helper;
        private Integer requestCount;
        private String refreshmethod;
        private RequestParams refreshparams;
        private String requsetUrl;

        public ObjectCallback(Class<T> cls) {
            this.entityClass = cls;
        }

        /**
         * Resets autoRefreshSt, so a callback reused after configureWithAuth stops retrying.
         */
        public void configure(HttpTaskHelper helper, String url, Integer count) {
            this.requsetUrl = url;
            this.requestCount = count;
            this.helper = helper;
            this.autoRefreshSt = false;
        }

        public void configureWithAuth(HttpTaskHelper helper, String url, Integer count, String method, RequestParams params) {
            this.requsetUrl = url;
            this.requestCount = count;
            this.helper = helper;
            this.autoRefreshSt = true;
            this.refreshparams = params;
            this.refreshmethod = method;
        }

        public void handleNetworkError(int errorCode, Throwable responseString) {
            if (!NetworkUtils.isNetworkAvailable(this.helper.activity)) {
                Toast.makeText(this.helper.activity, "没有可用的网络！", 1).show();
            } else {
                Toast.makeText(this.helper.activity, "服务器繁忙，请稍后重试！", 1).show();
            }
        }

        public final void handleFailure(int statusCode, Header[] headers, Throwable error, String errorMessage, CommonJson4Object<T> errorResponse) {
            if (this.helper.isCurrentRequest(this.requsetUrl, this.requestCount)) {
                if (error != null) {
                    error.printStackTrace();
                }
                this.helper.dismissProgress();
                handleNetworkError(statusCode, error);
                LogUtil2.logInfoTagged("HttpHelper", "onFailure url: " + this.requsetUrl);
                return;
            }
            LogUtil2.logErrorTagged("HttpHelper", "onFailure out-of-date url: " + this.requsetUrl, null);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable error, String errorMessage, Object errorResponse) {
            handleFailure(statusCode, headers, error, errorMessage, (CommonJson4Object<T>) errorResponse);
        }

        public abstract void onResult(ErrorInfo errorInfo, T t);

        public void handleSuccess(int statusCode, Header[] headers, String errorMessage, CommonJson4Object<T> response) {
            if (this.helper.isCurrentRequest(this.requsetUrl, this.requestCount)) {
                this.helper.dismissProgress();
                ErrorInfo error = new ErrorInfo(500, "");
                T t = null;
                if (response != null && response.error != null) {
                    error = response.error;
                }
                if (response != null && response.data != null) {
                    t = response.data;
                }
                onResult(error, t);
                return;
            }
            LogUtil2.logErrorTagged("HttpHelper", "onSuccess out-of-date url: " + this.requsetUrl, null);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String errorMessage, Object response) {
            handleSuccess(statusCode, headers, errorMessage, (CommonJson4Object<T>) response);
        }

        /**
         * Applies the same re-login and single resend as the list version, parsed with
         * CommonJson4Object.
         */
        protected CommonJson4Object<T> parseResponse(String responseString, boolean isFailure) throws Throwable {
            LogUtil2.logInfoTagged("HttpHelper", "parseResponse isFailure: " + isFailure + ", responseString: " + responseString);
            CommonJson4Object<T> response = null;
            if (!isFailure) {
                response = CommonJson4Object.fromJson(responseString, this.entityClass);
                // session expired: log in again and repeat the request once
                if (this.autoRefreshSt && response != null && response.error != null && response.error.errorCode == 6002 && this.helper.refreshLogin()) {
                    if (this.refreshparams == null) {
                        this.refreshparams = new RequestParams();
                    }
                    this.refreshparams.putHeader("authorization", UserSession.accountInfo.st);
                    response = CommonJson4Object.fromJson(HttpUtil.sendRequest(this.refreshmethod, this.requsetUrl, this.refreshparams), this.entityClass);
                }
            }
            return response;
        }
    }
}
