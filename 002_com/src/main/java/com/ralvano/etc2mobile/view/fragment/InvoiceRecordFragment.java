/*
 * Shows invoice postal records in a list that can only be pulled down, and opens a summary screen
 * for the tapped record. Only errorCode 0 adds items; 6005 and other failures map to error states
 * or a toast.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.InvoicePostAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;
import com.ralvano.etc2mobile.view.activity.mine.InvoiceRecordSummaryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;

import org.codehaus.jackson.type.TypeReference;

public class InvoiceRecordFragment extends
		BaseRefreshFragment<InvoicePostQueryInfo, ResponseListData<InvoicePostQueryInfo>> {
	@Override
	protected BaseListAdapter<InvoicePostQueryInfo> getListAdapter() {
		return new InvoicePostAdapter();
	}

	@Override
	protected View getListHeaderView() {
		// An empty View is returned instead of the default header, so headerView is non-null:
		// onItemClick subtracts 2, and with covering on it is hidden and shown like any header.
		return new View(mActivity);
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		// PULL_FROM_START allows only pulling down to reload from the first page.
		return PullToRefreshBase.Mode.PULL_FROM_START;
	}

	@Override
	public TypeReference<ResponseListData<InvoicePostQueryInfo>> getTypeReference() {
		return new InvoiceRecordTypeReference(this);
	}

	@Override
	protected boolean handleSuccessResponse(boolean isFirstPage,
			ResponseListData<InvoicePostQueryInfo> responseData) {
		boolean isDealData = false;
		if (responseData.error.errorCode == 0) {
			mAdapter.addItems(responseData.data);
			isDealData = true;
		} else if (responseData.error.errorCode == 6005) {
			setErrorType(7);
		} else if (isFirstPage) {
			setErrorType(5);
		} else {
			ToastUtil.showOnView(mActivity, "服务器繁忙，请稍后重试！");
		}
		return isDealData;
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, InvoiceRecordSummaryActivity.class);
		// position is already an adapter index, converted by BaseRefreshFragment.onItemClick.
		intent.putExtra("postQueryInfo", (Serializable) mAdapter.getItems().get(position));
		startActivity(intent);
	}

	@Override
	protected void requestData(int nextPage, int pageSize) {
		RequestParams requestParams = new RequestParams();
		// All three filters are sent as null and nextPage and pageSize are not sent, so every call
		// sends the same request.
		requestParams.putParam("postStatus", (Object) null);
		requestParams.putParam("startDate", (Object) null);
		requestParams.putParam("endDate", (Object) null);
		HttpRequestDao.get(mActivity, ApiUrls.queryInvoicePostInfosUrl, requestParams, this);
	}
}
