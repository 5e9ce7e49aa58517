/*
 * Shows a single monthly statement in a list whose pull-to-refresh is disabled. requestData issues
 * one GET to the statement URL with this activity as the callback, the reply is parsed through
 * MonthStatementTypeReference, and handleSuccessResponse turns its error code into adapter data or
 * an error state.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.entity.MonthStatementData;
import com.ralvano.etc2mobile.data.entity.MonthStatementInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.MonthStatementAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.codehaus.jackson.type.TypeReference;

public class MonthStatementActivity
		extends
		BaseRefreshActivity<MonthStatementInfo, ResponseObjectData<MonthStatementData>> {

	@Override
	protected BaseListAdapter<MonthStatementInfo> getListAdapter() {
		return new MonthStatementAdapter();
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.DISABLED;
	}

	@Override
	public TypeReference<ResponseObjectData<MonthStatementData>> getTypeReference() {
		return new MonthStatementTypeReference(this);
	}

	@Override
	protected boolean handleSuccessResponse(boolean dataEmpty,
			ResponseObjectData<MonthStatementData> bean) {
		boolean success = true;
		// Codes 0 to 3 all count as success; the code is handed to the adapter with the statement,
		// and its monthly entries are added, or null when data is null.
		if (bean.error.errorCode >= 0 && bean.error.errorCode <= 3) {
			MonthStatementAdapter adapter = (MonthStatementAdapter) mAdapter;
			// 保存月结单数据
			adapter.setStatement(bean.error.errorCode, bean.data);
			mAdapter.addItems(bean.data == null?null:bean.data.accountMonths);
		} else if (bean.error.errorCode == 6002) { // 认证失效
			onAuthenticateInvalid(true);
			success = false;
		} else if (bean.error.errorCode == 6005) {
			// 6005 shows the server's message on the no-bound-card view and switches to error type
			// 7.
			getAbnormalView().setNoBindCardErrorDesc(bean.error.errorInfo);
			setErrorType(7);
			success = false;
		} else {
			// With nothing on screen error type 5 is shown; otherwise the existing list stays and
			// the message is toasted.
			if (dataEmpty) {
				setErrorType(5);
			} else {
				ToastUtil.showOnView(mApplication, bean.error.errorInfo);
			}
			success = false;
		}
		return success;
	}

	@Override
	protected void initView2() {
		showStatementTitle("月结单");
	}

	@Override
	protected void requestData(int page, int pageSize) {
		// page and pageSize are not sent.
		HttpRequestDao.get(this, ApiUrls.accountMonthUrl, this);
	}

}
