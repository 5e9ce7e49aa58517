/*
 * Shows the user's orders as a paged, pull-to-refresh list. Pages are fetched by requestData and
 * appended by handleSuccessResponse. Taps on an item's inner controls reach onItemContentClick,
 * which opens the edit form, asks before deleting, or expands the row. Tapping the mobile group
 * starts phone verification with request code 103. Its result switches the query to the phone
 * number and stores the returned token in UserSession.appChannel, which later list and delete
 * requests send as "tokenId".
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.data.entity.OrderListInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifyMobileActivity;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.ralvano.etc2mobile.view.activity.service.OnlineTransactFormActivity;
import com.ralvano.etc2mobile.view.adapter.OrderAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.io.Serializable;

import org.codehaus.jackson.type.TypeReference;

public class OrderListActivity extends BaseRefreshActivity<OrderInfo, ResponseObjectData<OrderListInfo>>
		implements OrderAdapter.OnItemContentClickListener {
	/**
	 * Request code for the edit form; any result with this code reloads the list, whatever the
	 * result code.
	 */
	public static final int REQUEST_ORDER_UPDATE = 101;
	public static final int REQUEST_ORDER_SUMMARY = 102;

	/**
	 * Value of queryType that also makes requestData send the phone number and token.
	 */
	public static final int QUERY_BY_TELEPHONE = 1;

	/**
	 * Starts from the "type" extra (0 when absent) and is sent as "type" on every page request.
	 */
	private int queryType;

	/**
	 * Set only from the phone-verification result, so it stays null until then.
	 */
	private String mobileNo;

	private View mobileGroup;

	@Override
	protected int getContentView() {
		return R.layout.activity_order_list;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		queryType = intent.getIntExtra("type", 0);
	}

	@Override
	protected void initView2() {
		showNormalTitle("我的订单");

		// This endpoint numbers its pages from 0.
		mFirstPage = 0;
		((ListView) mRefreshListView.getRefreshableView()).setDividerHeight(0);

		mobileGroup = findViewById(R.id.group_mobile);
		mobileGroup.setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Back does not finish this screen; it opens MainActivity instead.
		loadData();
	}

	private void loadData() {
		startActivity(new Intent(mApplication, MainActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reload after editing whatever the result code, since the form may have changed the
		// order.
		if (requestCode == REQUEST_ORDER_UPDATE) {
			refreshData();
		} else if (requestCode == 103
				&& resultCode == RESULT_OK) {
			queryType = OrderListActivity.QUERY_BY_TELEPHONE;
			mobileNo = data.getStringExtra("mobileNo");
			// The verification token replaces the shared session value that requestData and
			// deleteOrder send as "tokenId".
			UserSession.appChannel  = data.getStringExtra("smsToken");
			refreshData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			loadData();
			break;
		case R.id.delete:
			mobileGroup.setVisibility(View.GONE);
			break;
		case R.id.group_mobile:
			Intent intent = new Intent(mApplication,VerifyMobileActivity.class);
			startActivityForResult(intent, 103);
			break;
		}
	}

	@Override
	public void onItemContentClick(int position, int clickType) {
		// Codes from OrderAdapter: 2 opens the edit form, 1 asks before deleting, 0 toggles the
		// row's expanded state.
		switch (clickType) {
		case 2:
			Intent intent = new Intent(mApplication, OnlineTransactFormActivity.class);
			intent.putExtra("orderInfo", (Serializable) mAdapter.getItems().get(position));
			startActivityForResult(intent, REQUEST_ORDER_UPDATE);
			break;
		case 1:
			DialogUtils.createAlertDialog(this, "确定删除？", "您确定删除该订单吗？", true, "确定",
					new OrderPositionClickListener(OrderListActivity.this, position), "取消", null, null).show();
			break;
		case 0:
			((OrderAdapter) mAdapter).toggleExpanded(position);
			break;
		}
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning from the summary with REQUEST_ORDER_SUMMARY is not handled in
		// onActivityResult, so it does not reload.
		Intent intent = new Intent(mApplication, OrderSummaryActivity.class);
		intent.putExtra("orderInfo", (Serializable) mAdapter.getItems().get(position));
		startActivityForResult(intent, REQUEST_ORDER_SUMMARY);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Runs when an intent reaches this existing instance, such as the one OrderSummaryActivity
		// starts on back. It reloads the list without reading the new intent's extras.
		refreshData();
	}

	/**
	 * Package-private so the dialog listener can call it. The position indexes the adapter's
	 * current items, so it must still match the list shown when the dialog opened.
	 */
	final void deleteOrder(int position) {
		RequestParams params = new RequestParams();
		params.putParam("tokenId", UserSession.appChannel);
		params.putParam("orderNo", (Object) mAdapter.getItems().get(position).order_no);
		HttpRequestDao.post(this, ApiUrls.updateAppointmentStatusUrl, params,
				new OrderModifyCallback(this, Object.class));
	}

	@Override
	protected void requestData(int pageNo, int pageSize) {
		RequestParams params = new RequestParams();
		// All values are sent as strings. For example, queryType 1, page 0 and size 10 send
		// type=1, page=0, size=10, plus tele and tokenId.
		params.putParam("type", (Object) String.valueOf(queryType));
		params.putParam("page", (Object) String.valueOf(pageNo));
		params.putParam("size", (Object) String.valueOf(pageSize));
		
		LogUtil2.logInfo("type: " + queryType + ", mobileNo: " + mobileNo
				+ ", page: " + pageNo);
		if(queryType == 1){
			params.putParam("tele", (Object) mobileNo);
			LogUtil2.logInfo("mobileNo: " + mobileNo);
			params.putParam("tokenId", UserSession.appChannel);
		}
		HttpRequestDao.get(this, ApiUrls.getAppointmentUrl, params, this);
	}

	@Override
	protected boolean handleSuccessResponse(boolean isRefresh, ResponseObjectData<OrderListInfo> result) {
		// errorCode 0 means success: the page's items are appended, and true reports the load as
		// successful.
		if (result.error.errorCode == 0) {
			mAdapter.addItems(result.data.items);
			return true;
		} else {
			// A failed refresh shows error state 5 in place of the list. A failed later page only
			// toasts the server message and keeps the rows already loaded.
			if (isRefresh) {
				setErrorType(5);
			} else {
				ToastUtil.showOnView(mApplication, result.error.errorInfo);
			}
			return false;
		}
	}

	@Override
	public TypeReference<ResponseObjectData<OrderListInfo>> getTypeReference() {
		return new OrderListTypeReference(this);
	}

	@Override
	protected BaseListAdapter<OrderInfo> getListAdapter() {
		// Registering this activity as the listener routes the adapter's button clicks to
		// onItemContentClick.
		OrderAdapter adapter = new OrderAdapter();
		adapter.setOnItemContentClickListener(this);
		return adapter;
	}

}
