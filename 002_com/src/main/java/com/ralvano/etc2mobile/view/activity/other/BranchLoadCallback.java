/*
 * Handles the server reply for the cooperation-branch list on behalf of CooperateBranchActivity,
 * writing straight into its adapter, branches, pageInfo and abnormalView. A successful reply is
 * shown and cached under the "CooperationBranch" key only when its Last-Modified time is newer
 * than the cached copy. A failure switches to error type 5, but only when nothing is on screen
 * yet.
 */
package com.ralvano.etc2mobile.view.activity.other;

import com.ralvano.etc2mobile.data.entity.CooperationBranchInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.data.http.ListResponseHandler;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.util.JsonUtil;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;

class BranchLoadCallback extends ListResponseHandler<CooperationBranchInfo> {

    final CooperateBranchActivity activity;

    BranchLoadCallback(CooperateBranchActivity activity, Class itemClass) {
        super(itemClass);
        this.activity = activity;
    }

    @Override
    public void onListSuccess(int statusCode, Header[] headers, ErrorInfo error, List<CooperationBranchInfo> responseBody) {
        // A missing error object counts as a failure, just like a nonzero code. The error view is
        // shown only when no groups are displayed, so a cached list stays visible after a failed
        // refresh.
        if (error == null || error.errorCode != 0) {
            if (activity.adapter.getGroupCount() == 0)
                activity.abnormalView.setErrorType(5);
        } else {
            // Stays 0 when no Last-Modified header arrives. Such a reply then replaces the cache
            // only if no cached page exists, since 0 is not newer than a cached time of 0 or
            // later.
            long lastUpdateTime = 0L;
            for (Header header : headers) {
                if ("Last-Modified".equals(header.getName())) {
                    lastUpdateTime = new Date(header.getValue()).getTime();
                    break;
                }
            }

            // only replace the cached page when the server copy is newer
            if (activity.pageInfo == null || lastUpdateTime > activity.pageInfo.lastUpdateTime) {
                activity.branches = responseBody;
                activity.displayBranches(activity.branches);
                activity.pageInfo = new StaticPageInfo(JsonUtil.toJson(responseBody), lastUpdateTime);
                new StaticPageDao(activity.mApplication).saveStaticPage("CooperationBranch",
                        activity.pageInfo);
            }

            // Set on every successful reply, whether or not the cached page was replaced.
            activity.abnormalView.setErrorType(4);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Same rule as an error reply: a list already shown from the cache keeps its normal state.
        if (activity.adapter.getGroupCount() == 0)
            activity.abnormalView.setErrorType(5);
    }
}
