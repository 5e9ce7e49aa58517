/*
 * Lists the recharge records behind one invoice post. initView2 reads the postId extra,
 * requestData posts it as postID to the detail query URL, and handleSuccessResponse adds the
 * returned rechargeInfos to an InvoiceRecordAdapter. Pull-to-refresh is disabled for this list.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.InvoiceAskRechargeInfo;
import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.ralvano.etc2mobile.view.adapter.InvoiceRecordAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.codehaus.jackson.type.TypeReference;

public class InvoiceRecordDetailsActivity extends BaseRefreshActivity<InvoiceAskRechargeInfo, ResponseObjectData<InvoicePostQueryInfo>> {

    /**
     * Set from the launching intent in initView2 and read by each requestData call. It is null
     * when the extra is absent.
     */
    private String postId;

    @Override
    protected BaseListAdapter<InvoiceAskRechargeInfo> getListAdapter() {
        return new InvoiceRecordAdapter();
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public TypeReference<ResponseObjectData<InvoicePostQueryInfo>> getTypeReference() {
        return new InvoicePostQueryTypeReference(this);
    }

    @Override
    protected void initView2() {
        showNormalTitle(getString(R.string.invoice_record_details_title));
        postId = getIntent().getStringExtra("postId");
    }

    @Override
    protected boolean handleSuccessResponse(boolean isFirstTask, ResponseObjectData<InvoicePostQueryInfo> data) {
        boolean result = false;
        // Success is judged only by an errorCode of 0. The records are appended with addItems, not
        // replaced.
        if (data.error.errorCode == 0) {
            mAdapter.addItems(data.data.rechargeInfos);
            result = true;
        } else if (isFirstTask) {
            setErrorType(5);
        } else {
            ToastUtil.showOnView(mApplication, "服务器繁忙，请稍后重试！");
        }
        return result;
    }

    @Override
    protected void requestData(int pageNum, int pageSize) {
        RequestParams params = new RequestParams();
        // The cast to Object selects the putParam overload that takes an Object.
        params.putParam("postID", (Object) postId);
        HttpRequestDao.post(this, ApiUrls.queryDetailByInvoicePostIdUrl, params, this);
    }
}
