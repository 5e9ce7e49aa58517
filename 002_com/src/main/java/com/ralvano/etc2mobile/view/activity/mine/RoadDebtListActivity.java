/*
 * Shows the user's back-payment records as a paged list whose title is "补交记录". requestData sends
 * page and size. handleSuccessResponse appends the page's content, sends error 6002 to
 * authentication handling, and otherwise shows an error state or a toast. Item clicks with code 0
 * open the record's details.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.view.View;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderData;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.service.view.impl.RoadDebtDetailsActivity;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.ralvano.etc2mobile.view.adapter.RoadDebtAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import org.codehaus.jackson.type.TypeReference;

public class RoadDebtListActivity
		extends
		BaseRefreshActivity<RoadDebtOrderInfo, ResponseObjectData<RoadDebtOrderData>>
		implements RoadDebtAdapter.OnRoadDebtItemClickListener {

	@Override
	protected void initView2() {
		// This endpoint counts pages from 0.
		setFirstPage(0);
		showNormalTitle("补交记录");
	}

	@Override
	protected void requestData(int pageNo, int pageSize) {
		RequestParams params = new RequestParams();
		// Page and size are passed as numbers here, not converted to strings first.
		params.putParam("page", pageNo);
		params.putParam("size", pageSize);
		HttpRequestDao.get(this, ApiUrls.roadDebtOrderSearchUrl, params, this);
	}

	@Override
	protected boolean handleSuccessResponse(boolean isRefresh,
			ResponseObjectData<RoadDebtOrderData> result) {
		if (result.error.errorCode == 0) {
			mAdapter.addItems(result.data.content);
			return true;
		} else if (result.error.errorCode == 6002) {
			onAuthenticateInvalid(true);
			return false;
		} else {
			if (isRefresh) {
				setErrorType(5);
			} else {
				ToastUtil.showOnView(mApplication, result.error.errorInfo);
			}
			return false;
		}
	}

	@Override
	public TypeReference<ResponseObjectData<RoadDebtOrderData>> getTypeReference() {
		return new RoadDebtOrderTypeReference(this);
	}

	@Override
	protected BaseListAdapter<RoadDebtOrderInfo> getListAdapter() {
		RoadDebtAdapter adapter = new RoadDebtAdapter();
		adapter.setListener(this);
		return adapter;
	}

	@Override
	public View getListHeaderView() {
		// Supplies a blank header view.
		return new View(mApplication);
	}

	@Override
	public void onRoadDebtItemClick(RoadDebtOrderInfo info, int position) {
		// The position argument acts as a click code; only 0 has an action.
		switch (position) {
		case 0:
			startActivity(RoadDebtDetailsActivity.getLaunchIntent(mApplication,
					info));
			break;
		}
	}
}
