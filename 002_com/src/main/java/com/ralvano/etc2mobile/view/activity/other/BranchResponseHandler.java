/*
 * Handles the reply to a branch-list request for ServiceBranchActivity. When the reply's error
 * code is 0, it reads the Last-Modified and declare headers. If the cached page is absent or
 * older, it pushes the list and the decoded notice text into the activity's adapter and view, then
 * saves them as a StaticPageInfo under "ServiceBranch". When the error code is not 0, or the
 * request fails, it shows abnormal type 5 only if the adapter is empty, so a list already on
 * screen stays visible.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.text.TextUtils;
import android.util.Base64;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.data.http.ListResponseHandler;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.util.JsonUtil;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 网点列表请求回调，更新列表并缓存页面数据
 */
class BranchResponseHandler extends ListResponseHandler<OaBranchInfo> {
    /**
     * The owning activity; this handler reads and writes its pageInfo, adapter, declareView and
     * abnormalView fields directly.
     */
    final ServiceBranchActivity  branchActivity;
    BranchResponseHandler(ServiceBranchActivity activity, Class rawClss) {
        super(rawClss);
        branchActivity = activity;
    }

    @Override
    public void onListSuccess(int statusCode, Header[] headers, ErrorInfo errorInfo, List<OaBranchInfo> detailInfoList) {
        if (errorInfo != null && errorInfo.errorCode == 0) {
            // Without a Last-Modified header time stays 0, so an existing cache with a
            // non-negative lastUpdateTime is kept.
            long time = 0;
            String declare = "";
            for (Header header : headers) {
                if ("Last-Modified".equals(header.getName())) {
                    time = new Date(header.getValue()).getTime();
                } else if ("declare".equals(header.getName())) {
                    // The declare header is Base64 text, decoded to bytes and turned into a String
                    // with the platform default charset.
                    declare = new String(Base64.decode(header.getValue(), Base64.DEFAULT));
                    if (!TextUtils.isEmpty(declare)) {
                        // The regex "\\\\n" matches a literal backslash followed by n, so escaped
                        // line breaks become real newlines.
                        declare = declare.replaceAll("\\\\n", "\n");
                    }
                }
            }
            // Refreshes only on newer data. For example, cached 1000 with header 2000 updates,
            // while equal times leave the screen and the cache untouched.
            if (branchActivity.pageInfo == null || time > branchActivity.pageInfo.lastUpdateTime) {
                branchActivity.adapter.setLastModifyTime(time);
                branchActivity.adapter.setItems(detailInfoList);
                branchActivity.declareView.setText(declare);

                branchActivity.pageInfo = new StaticPageInfo(JsonUtil.toJson(detailInfoList), declare, time);
                new StaticPageDao(branchActivity.mApplication).saveStaticPage("ServiceBranch", branchActivity.pageInfo);
            }

            // Type 4 is set after every successful reply, whether or not the data changed.
            branchActivity.abnormalView.setErrorType(4);
        } else {
            if (branchActivity.adapter.getCount() == 0) {
                branchActivity.abnormalView.setErrorType(5);
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (branchActivity.adapter.getCount() == 0) {
            branchActivity.abnormalView.setErrorType(5);
        }
    }
}
