/*
 * Lists passage or parking briefing entries for one statement date, chosen by the "style" extra,
 * which sets both the title and the endpoint in initView2. requestData sends statDate as a request
 * header to that endpoint, and handleSuccessResponse adds the entries only when the error code is
 * 0. Pull-to-refresh is disabled.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.widget.ListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.MonthStatementBriefingInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.MonthStatementBriefingAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.codehaus.jackson.type.TypeReference;

/**
 * 月结单后边的通行简报或者停车简报
 */
public class MonthStatementBriefingActivity
		extends
		BaseRefreshActivity<MonthStatementBriefingInfo, ResponseListData<MonthStatementBriefingInfo>> {

	public static final int BRIEFING_PASS_STYLE = 0;
	public static final int BRIEFING_PRRK_STYLE = 1;

	private int style;// BRIEFING_PASS_STYLE 或 BRIEFING_PRRK_STYLE
	private String statDate;
	private String formatStatDate;
	private String apiPath;

	@Override
	protected BaseListAdapter<MonthStatementBriefingInfo> getListAdapter() {
		// style and formatStatDate are read here as well as in initView2, so the adapter gets them
		// without depending on initView2 having run.
		style = getIntent().getIntExtra("style", BRIEFING_PASS_STYLE);
		formatStatDate = getIntent().getStringExtra("formatStatDate");
		return new MonthStatementBriefingAdapter(style, formatStatDate);
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.DISABLED;
	}

	@Override
	public TypeReference<ResponseListData<MonthStatementBriefingInfo>> getTypeReference() {
		return new MonthStatementBriefingTypeReference(this);
	}

	@Override
	protected boolean handleSuccessResponse(boolean dataEmpty,
			ResponseListData<MonthStatementBriefingInfo> bean) {
		boolean success = true;
		// Unlike the monthly statement, only code 0 counts as success here.
		if (bean.error.errorCode == 0) {
			mAdapter.addItems(bean.data);
		} else if (bean.error.errorCode == 6002) { // 认证失效
			onAuthenticateInvalid(true);
			success = false;
		} else {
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
		style = getIntent().getIntExtra("style", BRIEFING_PASS_STYLE);
		statDate = getIntent().getStringExtra("statDate");
		formatStatDate = getIntent().getStringExtra("formatStatDate");
		((ListView) getRefreshListView().getRefreshableView())
				.setDividerHeight((int) getResources()
						.getDimension(R.dimen.space_px_40));
		// Any style other than BRIEFING_PASS_STYLE, including unknown values, selects the parking
		// title and endpoint; a missing extra defaults to the pass style.
		if (style == BRIEFING_PASS_STYLE) {
			showStatementTitle("通行简报");
			apiPath = ApiUrls.passSummaryUrl;
		} else {
			showStatementTitle("停车简报");
			apiPath = ApiUrls.stopSummaryUrl;
		}
	}

	@Override
	protected void requestData(int page, int pageSize) {
		RequestParams params = new RequestParams();
		// statDate travels as a header rather than a query parameter, taken unchanged from the
		// intent extra.
		params.putHeader("statDate", statDate);
		HttpRequestDao.get(mApplication, apiPath, params, this);
	}

}
