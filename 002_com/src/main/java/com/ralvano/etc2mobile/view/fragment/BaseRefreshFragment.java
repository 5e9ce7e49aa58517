/*
 * Base for paged pull-to-refresh list screens: a subclass supplies the adapter, sends the HTTP
 * call in requestData and parses each reply in handleSuccessResponse, while this class tracks the
 * page counter, the login gate and what the AbnormalView shows. A load starts in refreshData,
 * which resets the page and calls loadPage; loadPage either calls requestData or, when login or
 * network is missing, sets an error state itself. Replies come back through onSuccess or
 * onFailure, which end the pull animation and on success advance mCurrentPage. setErrorType ties
 * the list's pull mode to the AbnormalView state, and onResume acts on the login-change flag.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.http.TypedResponseHandler;
import com.ralvano.etc2mobile.util.NetworkUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.view.ui.AbnormalView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.http.Header;

public abstract class BaseRefreshFragment<T, P> extends BaseFragment implements
		AdapterView.OnItemClickListener, TypedResponseHandler<P>,
		AbnormalView.OnAbnormalViewClickListener {
	// 列表显示的控件
	protected PullToRefreshListView mRefreshListView;
	// 数据适配器
	protected BaseListAdapter<T> mAdapter;
	// 异常提示控件
	protected AbnormalView mAbnormalView;

	// 分页的大小
	protected int mPageSize = 20;
	// 第一页
	protected int mFirstPage = -1;
	// 当前页
	protected int mCurrentPage = mFirstPage;
	// 列表头布局
	protected View headerView;
	// 头布局高度
	protected int headerViewHeight = 0;
	// 是否需要登录
	protected boolean isNeedAuth = true;
	// 判断是否还有更多的数据
	protected boolean hasMoreData = true;
	// 列表头是否可以覆盖
	protected boolean isCoverHeaderView = true;
	// 登录状态有没有改变
	protected boolean isLoginStatusChange = false;

	/**
	 * loadPage posts empty message 0 here on each of its three branches that send no request; what
	 * happens next is up to RefreshHandler.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new RefreshHandler(this);

	// 获取数据
	final void loadPage() {
		// 不需要登录 或者 已经登录
		if (!isNeedAuthor() || UserSession.accountInfo != null) {
			// 判断网络是否可用
			if (NetworkUtils.isNetworkAvailable(mActivity)) {
				// The requested page is one ahead of mCurrentPage: after a reset mCurrentPage is
				// mFirstPage (-1), so the first request is page 0, and each handled reply moves
				// the counter so the following pulls ask for page 1, 2 and so on.
				requestData(mCurrentPage + 1, mPageSize);
			} else if (mCurrentPage == mFirstPage) {
				// With no network on the first page the list is emptied and type 3 is shown;
				// clicking it in onAbnormalViewClick retries through refreshData.
				mAdapter.clearItems();
				setErrorType(3);
				messageHandler.sendEmptyMessage(0);
			} else {
				// On later pages the items already shown stay and only a toast reports the missing
				// network.
				ToastUtil.showOnView(mActivity, "没有可用的网络！");
				messageHandler.sendEmptyMessage(0);
			}
		} else { // 需要登录并且没有登录
			// Type 2 is the login-required state; onAbnormalViewClick opens LoginActivity from it
			// while no account is set.
			setErrorType(2);
			messageHandler.sendEmptyMessage(0);
		}
	}

	protected AbnormalView getAbnormalView() {
		return mAbnormalView;
	}

	// 获取最外层的UI布局
	protected int getContentView() {
		return R.layout.fragment_base_refresh;
	}

	// 获取数据适配器
	protected abstract BaseListAdapter<T> getListAdapter();

	// 获取列表头布局
	protected View getListHeaderView() {
		// Inflated without a parent, so the root's layout params from the XML are not applied; a
		// subclass may return null for no header or its own view.
		return LayoutInflater.from(mActivity).inflate(
				R.layout.item_listview_default_header, null);
	}

	protected PullToRefreshListView getRefreshListView() {
		return mRefreshListView;
	}

	// 返回刷新模式
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.BOTH;
	}

	protected void handleFailureResponse() {
	}

	// 处理获取数据
	protected abstract boolean handleSuccessResponse(boolean isFirstPage,
			P responseData);

	// 是否有更多的数据
	protected boolean hasMoreData(int currentPage, P responseData) {
		return true;
	}

	/**
	 * Footer labels switch to the no-more-data text when hasMoreData is false, which onSuccess
	 * recomputes from hasMoreData(int, P) after each handled reply.
	 */
	protected void initFooterILoadingLayout(PullToRefreshListView refreshListView) {
		ILoadingLayout footerLoadingLayout = refreshListView.getLoadingLayoutProxy(
				false, true);
		if (footerLoadingLayout != null) {
			if (hasMoreData) {
				footerLoadingLayout.setPullLabel("上拉刷新...");
				footerLoadingLayout.setRefreshingLabel("正在载入...");
				footerLoadingLayout.setReleaseLabel("放开刷新...");
			} else {
				footerLoadingLayout.setPullLabel("没用更多数据");
				footerLoadingLayout.setRefreshingLabel("没用更多数据");
				footerLoadingLayout.setReleaseLabel("没用更多数据");
			}
		}
	}

	// 初始化列表头布局
	protected void initHeaderILoadingLayout(PullToRefreshListView refreshListView) {
		ILoadingLayout headerLoadingLayout = refreshListView.getLoadingLayoutProxy(
				true, false);
		if (headerLoadingLayout != null) {
			headerLoadingLayout.setPullLabel("下拉刷新...");
			headerLoadingLayout.setRefreshingLabel("正在载入...");
			headerLoadingLayout.setReleaseLabel("放开刷新...");
		}
	}

	// 返回界面
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(getContentView(), null);
		// This must run before refreshData, because refreshData uses mAbnormalView, mAdapter and
		// mRefreshListView, which it assigns.
		initView(contentView);
		// 默认设置
		if (isAutoLoading()) {
			// When isAutoLoading returns false no request is made here.
			refreshData();
		}
		return contentView;
	}

	protected void initView(View baseView) {
		// 初始化刷新列表
		mRefreshListView = (PullToRefreshListView) baseView
				.findViewById(R.id.refresh_listview);
		mRefreshListView.setOnItemClickListener(this);
		mRefreshListView.setMode(getRefreshMode());
		mRefreshListView.setOnRefreshListener(new RefreshListener(this));
		headerView = getListHeaderView();
		if (headerView != null) {
			((ListView) mRefreshListView.getRefreshableView()).addHeaderView(
					headerView, null, true);
			((ListView) mRefreshListView.getRefreshableView())
					.setHeaderDividersEnabled(false); // 添加 header不显示分割线
			// 测量头布局的高度
			int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec
					.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// Measuring with UNSPECIFIED specs gives the header's natural height before any layout
			// pass, needed for the top margin applied further down.
			headerView.measure(width, height);
			// 拿到headview的高度
			headerViewHeight = headerView.getMeasuredHeight();
		}
		// An adapter kept from an earlier view creation is reattached as is; getListAdapter is
		// called only while mAdapter is still null.
		if (mAdapter != null) {
			mRefreshListView.setAdapter(mAdapter);
		} else {
			mAdapter = getListAdapter();
            mRefreshListView.setAdapter(mAdapter);
		}
		
		// 初始化异常提示界面
		mAbnormalView = (AbnormalView) baseView
				.findViewById(R.id.abnormal_view);
		mAbnormalView.setOnAbnormalViewClickListener(this);
		// Starts in type 4, the only state that applies getRefreshMode; every other type disables
		// pulling.
		setErrorType(4);
		// When the header must not be covered, the AbnormalView is pushed down by the measured
		// header height so the header stays visible above it; only RelativeLayout and LinearLayout
		// params get the margin.
		if (!isCoverHeaderView() && headerView != null) {
			ViewGroup.LayoutParams layoutParams = mAbnormalView.getLayoutParams();
			if (layoutParams instanceof RelativeLayout.LayoutParams) {
				((RelativeLayout.LayoutParams) layoutParams).topMargin = headerViewHeight;
			} else if (layoutParams instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) layoutParams).topMargin = headerViewHeight;
			}
		}
	}

	// 加载是不是自动刷新数据
	public boolean isAutoLoading() {
		return true;
	}

	public boolean isCoverHeaderView() {
		return isCoverHeaderView;
	}

	// 是不是需要登录才能拿到数据
	protected boolean isNeedAuthor() {
		return true;
	}

	// 界面异常事件
	@Override
	public void onAbnormalViewClick(View view, int errorType) {
		// Only types 2, 3 and 5 react: type 2 reloads if an account is now set and otherwise opens
		// LoginActivity, while 3 and 5 reload from the first page.
		switch (errorType) {
		case 2: {
			if (UserSession.accountInfo != null) {
				refreshData();
			} else {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				startActivity(intent);
			}
		}
			break;
		case 3:
			refreshData();
			break;
		case 5: {
			refreshData();
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Used when the server rejects the session: clears UserSession.accountInfo, sends the same
	 * action this class registers its receiver for so fragments listening for it are told, then
	 * opens LoginActivity only if showLoginPage is true.
	 */
	protected void onAuthenticateInvalid(boolean showLoginPage) {
		setErrorType(2);
		UserSession.accountInfo = null;
		Intent intent = new Intent("com.ralvano.etc2mobile.ACTION_LOGIN_STATUS_CHANGE");
		mActivity.sendBroadcast(intent);
		if (showLoginPage) {
			Intent loginIntent = new Intent(mActivity, LoginActivity.class);
			startActivity(loginIntent);
		}
	}

	// 创建登录变化的广播
	public BroadcastReceiver onLoginStatusChangeReceiver = new LoginStatusReceiver(this);

	// 界面加载事件
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registration here and unregistration in onDestroy are both gated by isNeedAuthor, so an
		// override must return the same value at both times, or unregisterReceiver throws for a
		// receiver it does not know.
		if (isNeedAuthor()) {
			IntentFilter intenFilter = new IntentFilter("com.ralvano.etc2mobile.ACTION_LOGIN_STATUS_CHANGE");
			mActivity.registerReceiver(onLoginStatusChangeReceiver, intenFilter);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	// 界面销毁
	@Override
	public void onDestroy() {
		if (isNeedAuthor()) {
			mActivity.unregisterReceiver(onLoginStatusChangeReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseString, Throwable error) {
		// A reply that arrives after the fragment is detached is dropped before any view is
		// touched.
		if (getActivity() == null) {
			return;
		}
		// Ending the pull animation first means no path below leaves the list in its refreshing
		// state.
		mRefreshListView.onRefreshComplete();
		// 第一次获取数据，错误显示在AdnormalView上,否则显示toast
		if (mCurrentPage == mFirstPage) {
			mAdapter.clearItems();
			setErrorType(5);
			// A covering header is hidden so only the error view shows over the empty list.
			if (isCoverHeaderView() && headerView != null) {
				headerView.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.showOnView(mActivity, "加载数据出错，请稍后重试！");
		}
		// The subclass hook runs after the base handling, on first and later pages alike.
		handleFailureResponse();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One position before the items is always skipped, and a second one when headerView
		// exists, so onListItemClick gets an adapter index: with a header, list position 2 becomes
		// item 0; lower positions are ignored.
		if (headerView == null && position >= 1) {
			onListItemClick(parent, view, position - 1, id);
		} else if (headerView != null && position >= 2) {
			onListItemClick(parent, view, position - 2, id);
		}
	}
	
	public void onListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
	}

	// 界面显示
	@Override
	public void onResume() {
		super.onResume();
		// The flag is handled only here and cleared afterwards, so a login change while the
		// fragment was paused gives one reload, or one login prompt, on return.
		if (isNeedAuthor() && isLoginStatusChange) {
			// 登录状态改变后，未登录则提示登录，已登录则刷新数据
			if (UserSession.accountInfo == null) {
				mAdapter.clearItems();
				setErrorType(2);
			} else {
				refreshData();
			}
			isLoginStatusChange = false;
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			String rawData, P responseData) {
		if (getActivity() == null) {
			return;
		}
		mRefreshListView.onRefreshComplete();
		// A first-page reply replaces the list, so old items are cleared before the subclass adds
		// new ones.
		if (mCurrentPage == mFirstPage) {
			mAdapter.clearItems();
		}
		boolean isDealData = handleSuccessResponse(
				mCurrentPage == mFirstPage, responseData);
		// Only when the subclass reports the data handled does the page advance, e.g. -1 to 0
		// after the first page; otherwise mCurrentPage stays and the next pull asks for the same
		// page again.
		if (isDealData) {
			mCurrentPage++;
			mAdapter.notifyDataSetChanged();
			if (mAdapter.getCount() > 0) {
				setErrorType(4);
			} else {
				// Type 1 is shown when a handled reply leaves the adapter empty.
				setErrorType(1);
			}
			hasMoreData = hasMoreData(mCurrentPage, responseData);
			// The header comes back only once there are items, undoing the hide done by
			// refreshData or onFailure.
			if (isCoverHeaderView() && headerView != null && mAdapter.getCount() > 0) {
				headerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 刷新界面
	 */
	protected void refreshData() {
		// 是否显示头布局
		if (isCoverHeaderView() && headerView != null) {
			// A covering header stays hidden during a reload until onSuccess has items to show.
			headerView.setVisibility(View.GONE);
		}
		// 显示加载状态
		setErrorType(6);
		// Resetting to mFirstPage makes loadPage request page 0 and makes the reply count as a
		// first page in onSuccess and onFailure.
		mCurrentPage = mFirstPage;
		mAdapter.clearItems();
		loadPage();
	}

	/**
	 * 请求数据 子类实现
	 * 
	 * @param nextPage
	 *            请求的页码
	 * @param pageSize
	 *            分页大小
	 */
	protected abstract void requestData(int nextPage, int pageSize);

	/**
	 * 设置是否覆盖头布局
	 * 
	 * @param isCover
	 */
	public void setCoverHeaderView(boolean isCover) {
		isCoverHeaderView = isCover;
	}

	// 设置显示的状态
	protected void setErrorType(int type) {
		// Only type 4 restores the subclass's refresh mode; any other state sets DISABLED, so the
		// user cannot pull while it is shown.
		if (type == 4) {
			mRefreshListView.setMode(getRefreshMode());
		} else {
			mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		mAbnormalView.setErrorType(type);
	}
}
