/*
 * Handles the app-version reply fetched during the splash. If the server reports success with a
 * version that is newer and not ignored, it builds an update message and asks the presenter to
 * show the dialog. Every other result, failures included, hands control to navigateNext, so the
 * splash always moves on.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.text.TextUtils;

import com.ralvano.etc2mobile.data.entity.AppInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class AppInfoCallback extends ObjectResponseHandler<AppInfo> {

    final SplashPresenterImpl presenter;

    AppInfoCallback(SplashPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int i, Header[] headers, ErrorInfo errorInfo, AppInfo appInfo) {
        // All four checks must pass. A null error or body, a nonzero error code, or a version
        // already installed or ignored takes the else branch.
        if (errorInfo != null && appInfo != null
                && errorInfo.errorCode == 0 && presenter.isUpdateNeeded(appInfo.id)) {

            StringBuilder builder = new StringBuilder();
            builder.append("ETC手机APP" + appInfo.version + "版\n此版本更新：\n");
            // An empty description is skipped. Otherwise each HTML <br> becomes a newline, because
            // the dialog shows plain text.
            if (!TextUtils.isEmpty(appInfo.describe))
                builder.append(appInfo.describe.replace("<br>", "\n"));
            builder.append("\n是否更新?");
            presenter.showUpdateDialog(appInfo.id, builder.toString());
        } else {
            presenter.navigateNext();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] errorResponse, Throwable e) {
        presenter.navigateNext();
    }
}
