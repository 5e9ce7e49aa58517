/*
 * Lists the user's postal addresses in two modes. In select mode, tapping an address returns it to
 * the caller as "addressInfo". In manage mode, the add view is shown and tapping opens the
 * address's details. Action id 4 switches to manage mode; back in manage mode switches to select
 * mode, and back in select mode finishes with the current selection. The selection starts from the
 * launch extra, read in getListAdapter. When there is none, the first record of a successful load
 * is used. Results from the add and details screens trigger a reload.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.PostAddressData;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.other.view.impl.PostAddressDetailsActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.PostAddressEditActivity;
import com.ralvano.etc2mobile.util.CommonUtil;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.ralvano.etc2mobile.view.adapter.PostAddressAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import org.codehaus.jackson.type.TypeReference;

public class PostAddressListActivity extends
		BaseRefreshActivity<PostAddressInfo, ResponseObjectData<PostAddressData>> {

	/**
	 * Address handed back on exit: from the launch extra, the first loaded record, or the result
	 * of the details screen started with 103.
	 */
	private PostAddressInfo selectedAddress;
	private PostAddressAdapter addressAdapter;
	private View addAddressView;

	@Override
	protected int getContentView() {
		return R.layout.activity_post_address_list;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initView2() {
		// Pages for this endpoint start at 0.
		setFirstPage(0);
		
		((MyActionBar) findViewById(R.id.action_bar))
				.setOnActionBarClickListener(this);
		addAddressView = findViewById(R.id.add_address_view);
		// The add row stays hidden until manage mode shows it.
		addAddressView.setVisibility(View.GONE);
		findViewById(R.id.add_address).setOnClickListener(this);
	}

	private void setManageMode(boolean select) {
		if (select) {
			addressAdapter.setSelectable(true);
			addAddressView.setVisibility(View.GONE);
			// Select mode shows the "管理" right action; manage mode clears that text.
			showNormalTitle(true, "选择邮寄地址", false, -1, null, "管理");
		} else {
			addressAdapter.setSelectable(false);
			addAddressView.setVisibility(View.VISIBLE);
			showNormalTitle(true, "管理邮寄地址", false, -1, null, "");

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_address:
			// 101 is the add screen; only RESULT_OK reloads.
			startActivityForResult(
					PostAddressEditActivity.getLaunchIntent(mApplication, null),
					101);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 101 && resultCode == RESULT_OK) {
			refreshData();
		} else if (requestCode == 102) {
			refreshData();
		} else if (requestCode == 103) {
			selectedAddress = data != null ? (PostAddressInfo) data
					.getSerializableExtra("addressInfo") : null;
			refreshData();
		}
	}

	@Override
	public void onActionBarClick(View target, int id) {
		if (id == 4) {
			setManageMode(false);
		} else if (id == 1) {
			onBackPressed();
		} else {
			super.onActionBarClick(target, id);
		}
	}

	@Override
	public void onBackPressed() {
		// In select mode, back finishes with the current selection, which may be null. In manage
		// mode, it only switches back to select mode.
		if (addressAdapter.getSelectable()) {
			Intent intent = new Intent();
			intent.putExtra("addressInfo", selectedAddress);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			setManageMode(true);
		}
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		PostAddressInfo post = addressAdapter.getItems().get(position);
		if (addressAdapter.getSelectable()) {
			Intent intent = new Intent();
			intent.putExtra("addressInfo", post);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Intent intent = PostAddressDetailsActivity.getLaunchIntent(
					mApplication, post);
			// Compares ids with equals, so the selected address must have a non-null id.
			if (selectedAddress != null && selectedAddress.id.equals(post.id)) {
				startActivityForResult(intent,
						103);
			} else {
				startActivityForResult(intent,
						102);
			}
		}
	}

	@Override
	protected boolean handleSuccessResponse(boolean isRefresh,
			ResponseObjectData<PostAddressData> result) {
		if (result.error.errorCode == 0) {
			// Fills the selection only when none exists and the page has records, and marks that
			// record as current in the adapter.
			if (selectedAddress == null
					&& !CommonUtil.isEmpty(result.data.records)) {
				selectedAddress = result.data.records.get(0);
				addressAdapter.setCurrentId(selectedAddress.id);
			}
			addressAdapter.addItems(result.data.records);
			return true;
		} else {
			if (isRefresh) {
				setErrorType(5);
			} else {
				// Shows a fixed busy message rather than the server's errorInfo.
				ToastUtil.showOnView(mApplication, "服务器繁忙，请稍后重试！");
			}
			return false;
		}
	}

	@Override
	public TypeReference<ResponseObjectData<PostAddressData>> getTypeReference() {
		return new PostAddressTypeReference(this);
	}

	@Override
	protected void requestData(int pageNo, int pageSize) {
		// Paging goes in the URL path; for example, page 0 and size 10 request
		// getAddressListUrl/0/10.
		HttpRequestDao.get(this, ApiUrls.getAddressListUrl + "/" + pageNo + "/"
				+ pageSize, this);
	}

	@Override
	protected BaseListAdapter<PostAddressInfo> getListAdapter() {
		addressAdapter = new PostAddressAdapter();
		// The launch extra is read here, when the adapter is created, so the current id is set
		// before any data loads.
		selectedAddress = (PostAddressInfo) getIntent()
				.getSerializableExtra("addressInfo");
		addressAdapter
				.setCurrentId(selectedAddress == null ? null : selectedAddress.id);
		return addressAdapter;
	}

	@Override
	public View getListHeaderView() {
		// Supplies a blank header view.
		return new View(this);
	}

}
