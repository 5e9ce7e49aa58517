/*
 * Lists recharges that can be invoiced, shows their server-computed total and drives a two-step
 * invoice request. The next button opens ApplyInvoiceActivity for request 101; the title and
 * address it returns are passed, with sumMoney, to ApplyInvoiceBillActivity for request 100, and
 * RESULT_OK from that step reloads the list through refreshData.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.InvoiceDetailAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.data.entity.CommonJson4Object;
import com.ralvano.etc2mobile.data.entity.InvoiceAskInfo;
import com.ralvano.etc2mobile.data.entity.InvoiceAskRechargeInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ApplyInvoiceBillActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.ApplyInvoiceActivity;

import org.codehaus.jackson.type.TypeReference;

public class InvoiceApplyFragment extends
		BaseRefreshFragment<InvoiceAskRechargeInfo, CommonJson4Object<InvoiceAskInfo>> implements
		View.OnClickListener {
	private TextView balanceText;
	private Button nextButton;
	private long sumMoney;

	@Override
	protected int getContentView() {
		return R.layout.fragment_invoice_apply;
	}

	@Override
	protected BaseListAdapter<InvoiceAskRechargeInfo> getListAdapter() {
		return new InvoiceDetailAdapter();
	}

	@Override
	public TypeReference<CommonJson4Object<InvoiceAskInfo>> getTypeReference() {
		return new InvoiceApplyTypeReference(this);
	}

	@Override
	protected boolean handleSuccessResponse(boolean isFirstPage,
			CommonJson4Object<InvoiceAskInfo> responseData) {
		boolean isDealData = false;
		// errorCode 0 adds the page's records and replaces sumMoney with the server total; 6002
		// clears the session and opens login, 6005 shows type 7, and any other code shows type 5
		// on the first page or a toast later. Only code 0 returns true, so only it advances the
		// page.
		if (responseData.error.errorCode == 0) {
			mAdapter.addItems(responseData.data.data);
			// sum_money must be a plain integer string; Long.parseLong throws
			// NumberFormatException on anything else.
			sumMoney = Long.parseLong(responseData.data.sum_money);
			balanceText.setText("合计 " + CardUtils.formatCents(sumMoney) + "元");
			// At 100000 or more the button is clickable with the green01 background; below that
			// clickability is turned off and black20 is used.
			if (sumMoney >= 100000) {
				nextButton.setClickable(true);
				nextButton.setBackgroundColor(getResources().getColor(R.color.green01));
			} else {
				nextButton.setClickable(false);
				nextButton.setBackgroundColor(getResources().getColor(R.color.black20));
			}
			isDealData = true;
		} else if (responseData.error.errorCode == 6002) {
			onAuthenticateInvalid(true);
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
	protected void initView(View baseView) {
		super.initView(baseView);
		balanceText = (TextView) baseView.findViewById(R.id.text_balance);
		nextButton = (Button) baseView.findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the bill step, whose success reloads the list; 101 is the title and
		// address step, whose extras feed the next launch.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			refreshData();
		} else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			String invoiceTitle = data.getStringExtra("invoiceTitle");
			PostAddressInfo addressInfo = (PostAddressInfo) data
					.getSerializableExtra("addressInfo");
			startActivityForResult(ApplyInvoiceBillActivity.getLaunchIntent(
					mActivity, invoiceTitle, addressInfo, sumMoney), 100);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next: {
			Intent intent = ApplyInvoiceActivity.getLaunchIntent(mActivity, "索要发票", false);
			startActivityForResult(intent, 101);
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void requestData(int nextPage, int pageSize) {
		RequestParams requestParams = new RequestParams();
		// Page index and size go as strings; the first call after a reset sends pageIndex 0 and
		// pageSize 20.
		requestParams.putParam("pageIndex", (Object) String.valueOf(nextPage));
		requestParams.putParam("pageSize", (Object) String.valueOf(pageSize));
		HttpRequestDao.get(mActivity, ApiUrls.rechargesForInvoiceUrl, requestParams, this);
	}
}
