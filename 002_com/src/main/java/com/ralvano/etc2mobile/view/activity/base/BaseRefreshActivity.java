/*
 * Base screen for paged lists with pull-to-refresh. initView builds the list, the optional header
 * and footer, the adapter and the abnormal-state view, and onCreate can then start a first load. A
 * load starts from refreshData or a pull gesture and goes to loadData, which checks login and
 * network and calls the subclass's requestData. The HTTP result returns through onSuccess or
 * onFailure, which pass the data to handleSuccessResponse and advance mCurrentPage. mCurrentPage,
 * mFirstPage and hasMoreData are shared with RefreshListener, RefreshHandler ends the pull
 * animation when no request is made, and login changes arrive as a broadcast flag that onResume
 * acts on.
 */
package com.ralvano.etc2mobile.view.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.http.TypedResponseHandler;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.util.NetworkUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.ralvano.etc2mobile.view.ui.AbnormalView;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

/**
 * @description: 自定义带上下拉刷新功能的基础Activity
 */
public abstract class BaseRefreshActivity<T, P> extends BaseActivity
		implements AdapterView.OnItemClickListener, TypedResponseHandler<P>, AbnormalView.OnAbnormalViewClickListener {

	/** 列表每页数据量 */
	protected int mPageSize = 20;

	/** 请求列表数据起始参数值 */
	protected int mFirstPage = -1;

	/** 列表数据的当前页数， 用于判断是否刷新 */
	protected int mCurrentPage = -1;
	/** 可刷新的ListView */
	protected PullToRefreshListView mRefreshListView;
	/** header view */
	protected View headerView;
	/**
	 * Natural height of headerView, measured during list setup and used as the abnormal view's top
	 * margin when it must not cover the header; it stays 0 when there is no header.
	 */
	protected int headerViewHeight = 0;
	/** footer view */
	protected View footerView;
	/** 数据输出适配器 */
	protected BaseListAdapter<T> mAdapter;
	/** 异常信息提示View */
	protected AbnormalView mAbnormalView;
	protected boolean isNeedAuth = true;
	/** 自定义ActionBar */
	protected MyActionBar myActionBar;
	/** 是否还有更多数据 */
	protected boolean hasMoreData = true;
	/** 异常信息提示View是否覆盖headerView */
	protected boolean isCoverHeaderView = true;
	/** 登录状态是否已变更 */
	protected boolean isLoginStatusChange = false;

	/**
	 * Final so every subclass gets the same order: the content view first, then the list setup
	 * that looks up views inside it, then the action bar, and only then initView2 for the
	 * subclass's own views.
	 */
	@Override
	protected final void initView() {
		setContentView(getContentView());
		initPullToRefreshListView();

		myActionBar = (MyActionBar) findViewById(R.id.action_bar);
		if (myActionBar != null) {
			myActionBar.setOnActionBarClickListener(this);
		}
		initView2();
	}

	/**
	 * 布局资源ID
	 */
	protected int getContentView() {
		return R.layout.activity_base_refresh;
	}

	/**
	 * 初始化子视图
	 */
	protected abstract void initView2();

	/**
	 * Called once during list setup, and only when mAdapter is still null, so a subclass may
	 * assign mAdapter itself beforehand instead.
	 */
	abstract protected BaseListAdapter<T> getListAdapter();

	/**
	 * Returning a view makes it a list header; when isCoverHeaderView is true, refreshData hides
	 * it and a non-empty onSuccess shows it again.
	 */
	public View getListHeaderView() {
		return null;
	}

	/**
	 * A non-null view is added once as a list footer during setup.
	 */
	public View getListFooterView() {
		return null;
	}

	protected PullToRefreshListView getRefreshListView() {
		return mRefreshListView;
	}

	protected AbnormalView getAbnormalView() {
		return mAbnormalView;
	}

	/**
	 * 是否进行初始化操作(初始化操作会加载数据)
	 */
	protected boolean isAutoLoading() {
		// Returning false skips the load in onCreate, so the list stays empty until refreshData or
		// a pull gesture.
		return true;
	}

	/**
	 * 初始化dataloadview
	 */
	protected void initPullToRefreshListView() {

		// The layout from getContentView must hold views with the ids refresh_listview and
		// abnormal_view; both are used unchecked here and in every later load.
		mRefreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
		mRefreshListView.setOnItemClickListener(this);
		mRefreshListView.setMode(getRefreshMode());

		mRefreshListView.setOnRefreshListener(new RefreshListener(this));

		headerView = getListHeaderView();
		if (headerView != null) {
			((ListView) mRefreshListView.getRefreshableView()).addHeaderView(headerView, null, true);
			((ListView) mRefreshListView.getRefreshableView()).setHeaderDividersEnabled(false);// 设置不显示头部分割线
			// 计算headerView的高度
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// Measuring with UNSPECIFIED specs gives the header's natural height before any layout
			// pass has run.
			headerView.measure(w, h);
			headerViewHeight = headerView.getMeasuredHeight();
		}
		footerView = getListFooterView();
		if (footerView != null) {
			((ListView) mRefreshListView.getRefreshableView()).addFooterView(footerView);
		}
		// Keeps an adapter the subclass already set; otherwise it asks getListAdapter for one.
		if (mAdapter != null) {
			mRefreshListView.setAdapter(mAdapter);
		} else {
			mAdapter = getListAdapter();
			mRefreshListView.setAdapter(mAdapter);
		}
		mAbnormalView = (AbnormalView) findViewById(R.id.abnormal_view);
		mAbnormalView.setOnAbnormalViewClickListener(this);
		// Starts in state 4, the only state that enables the pull mode from getRefreshMode.
		setErrorType(4);
		// isCoverHeaderView is read only here for the margin, so setCoverHeaderView must be called
		// before initView for a non-covering layout to apply; parents other than RelativeLayout or
		// LinearLayout get no margin.
		if (!isCoverHeaderView() && headerView != null) {
			// 异常状态页顶部留出headerView的高度
			View abnormalView = mAbnormalView;
			ViewGroup.LayoutParams layoutParams = abnormalView.getLayoutParams();
			if (layoutParams instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
				lp.topMargin = headerViewHeight;
			} else if (layoutParams instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
				lp.topMargin = headerViewHeight;
			}
		}
	}

	/**
	 * 获取能下拉加载更用的模式
	 * 
	 * @return
	 */
	protected PullToRefreshBase.Mode getRefreshMode() {
		// Read at setup and again whenever setErrorType(4) re-enables pulling, so an override
		// applies in both places.
		return PullToRefreshBase.Mode.BOTH;
	}

	/**
	 * 初始化上拉更多控件
	 */
	protected void initFooterILoadingLayout(PullToRefreshListView pullToRefreshListView) {

		// The labels follow hasMoreData at the time of the call, so they need setting again after
		// hasMoreData changes.
		ILoadingLayout footerLoadingLayout = pullToRefreshListView.getLoadingLayoutProxy(false, true);
		if (footerLoadingLayout != null) {
			if (hasMoreData) {
				footerLoadingLayout.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
				footerLoadingLayout.setRefreshingLabel("正在载入...");// 刷新时
				footerLoadingLayout.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
			} else {
				footerLoadingLayout.setPullLabel("没用更多数据");// 刚上拉时，显示的提示
				footerLoadingLayout.setRefreshingLabel("没用更多数据");// 刷新时
				footerLoadingLayout.setReleaseLabel("没用更多数据");// 上拉达到一定距离时，显示的提示
			}
		}
	}

	/**
	 * 初始化下拉刷新控件
	 */
	protected void initHeaderILoadingLayout(PullToRefreshListView pullToRefreshListView) {
		ILoadingLayout headerLoadingLayout = pullToRefreshListView.getLoadingLayoutProxy(true, false);
		if (headerLoadingLayout != null) {
			headerLoadingLayout.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
			headerLoadingLayout.setRefreshingLabel("正在载入...");// 刷新时
			headerLoadingLayout.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
		}
	}

	/**
	 * 异常状态重新加载回调
	 */
	@Override
	public void onAbnormalViewClick(View v, int errorType) {
		// Type 2 is the state set when login is required and missing: with still no account the
		// click opens the login screen, otherwise it reloads. Types 3 and 5, set for no network
		// and a failed first page, reload from the first page; any other type ignores the click.
		switch (errorType) {
		case 2:
			if (UserSession.accountInfo == null) {
				startActivity(new Intent(mApplication, LoginActivity.class));
			} else {
				refreshData();
			}
			break;
		case 3:
		case 5:
			refreshData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the one onAuthenticateInvalid uses to open the login screen; only a
		// RESULT_OK return triggers the reload.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				refreshData();
				// This reload already covers the login change, so onResume does not reload again.
				isLoginStatusChange = false;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered only when isNeedAuthor is true and onDestroy checks the same
		// method, so an override must return a constant value for the unregister call to match.
		if (isNeedAuthor()) {
			IntentFilter intentFilter = new IntentFilter("com.ralvano.etc2mobile.ACTION_LOGIN_STATUS_CHANGE");
			registerReceiver(onLoginStatusChangeReceiver, intentFilter);
		}
		// refreshData uses mRefreshListView, mAdapter and mAbnormalView, so initView must have set
		// them before this point.
		if (isAutoLoading()) {
			refreshData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The broadcast only sets a flag, and the work waits until the activity resumes. Without
		// an account the list is emptied and the login state shown; otherwise the list reloads.
		// The flag is then reset so each change is handled once.
		if (isNeedAuthor() && isLoginStatusChange) {
			if (UserSession.accountInfo == null) {
				mAdapter.clearItems();
				setErrorType(2);
			} else {
				refreshData();
			}
			isLoginStatusChange = false;
		}
	}

	/**
	 * 登录状态变更接收
	 */
	public BroadcastReceiver onLoginStatusChangeReceiver = new LoginStatusReceiver(this);

	/**
	 * 
	 * 初始化可下拉View
	 */
	protected void initPullToRefreshListView(PullToRefreshListView pullRefreshListView) {
		// 下拉loadingView
		ILoadingLayout header = pullRefreshListView.getLoadingLayoutProxy(true, false);
		// Sets fixed labels on both loading layouts; unlike initFooterILoadingLayout it ignores
		// hasMoreData.
		header.setRefreshingLabel("正在刷新");
		header.setPullLabel("下拉刷新");
		header.setReleaseLabel("松开后刷新");

		// 上拉loadingView
		ILoadingLayout footer = pullRefreshListView.getLoadingLayoutProxy(false, true);

		footer.setRefreshingLabel("正在加载更多");
		footer.setPullLabel("下拉加载更多");
		footer.setReleaseLabel("松开后加载更多");
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {
		// Hides the header only when the abnormal view covers it, so the header does not show
		// above the loading state.
		if (isCoverHeaderView() && headerView != null) {
			headerView.setVisibility(View.GONE);
		}
		// State 6 also disables pulling while the first page loads.
		setErrorType(6);
		// Resetting to mFirstPage makes loadData request mFirstPage + 1: with the default -1 that
		// is page 0, and after setFirstPage(0) it is page 1.
		mCurrentPage = mFirstPage;
		mAdapter.clearItems();
		loadData();
	}

	/**
	 * 是否还有更多数据
	 * 
	 * @param pageNumber
	 *            页数
	 * @param result
	 *            请求结果
	 * @return
	 */
	private boolean shouldLoadMore(int pageNumber, P result) {
		return true;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new RefreshHandler(this);

	/**
	 * 数据加载
	 */
	void loadData() {
		// Missing login is checked before the network. Each branch that makes no request sends
		// message 0 so RefreshHandler ends a running pull animation. Without a network, only a
		// first-page load clears the list and shows state 3; a later page keeps its items and only
		// shows a toast.
		if (isNeedAuthor() && UserSession.accountInfo == null) {
			setErrorType(2);
			handler.sendEmptyMessage(0);
		} else if (NetworkUtils.isNetworkAvailable(mApplication)) {
			requestData(mCurrentPage + 1, mPageSize);
		} else if (mCurrentPage == mFirstPage) {
			mAdapter.clearItems();
			setErrorType(3);
			handler.sendEmptyMessage(0);
		} else {
			ToastUtil.showOnView(mApplication, "没有可用的网络！");
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * 异常提示类型
	 */
	protected void setErrorType(int errorType) {
		// Only state 4 re-enables pulling with getRefreshMode; every other state sets DISABLED, so
		// the list can't be pulled while the abnormal view shows.
		if (errorType == 4) {
			// 设置可下拉
			mRefreshListView.setMode(getRefreshMode());
		} else {
			// 设置不可下拉
			mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		mAbnormalView.setErrorType(errorType);
	}

	/**
	 * item点击回调
	 */
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * The list reports its pull header as position 0 and an added headerView as position 1, so
	 * list items start at 1 or 2. For example, with a headerView, position 3 becomes item 1.
	 * Clicks on header positions are dropped.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 注意PullToRefreshListView列表第一项为头部View
		if (headerView == null && position >= 1) {
			onListItemClick(parent, view, position - 1, id);
		} else if (headerView != null && position >= 2) {
			onListItemClick(parent, view, position - 2, id);
		}
	}

	/**
	 * 处理成功响应结果，处理成功后返回即可增加当前页数 返回值 true 执行mCurrentPage++
	 * 
	 * @param isSetDate
	 *            是否清空
	 * @param result
	 *            返回的数据
	 */
	protected abstract boolean handleSuccessResponse(boolean isSetDate, P result);

	/**
	 * 处理失败响应
	 */
	protected void handleFailureResponse() {

	}

	/**
	 * 
	 * 设置是否还有更多数据的提示
	 */
	protected void setHasMore(PullToRefreshListView pullToRefreshListView, boolean hasMore) {

		// Switches the footer labels between load-more and no-more text; hasMoreData itself is not
		// changed here.
		ILoadingLayout footerLoadingLayout = pullToRefreshListView.getLoadingLayoutProxy(false, true);

		if (hasMore) {
			footerLoadingLayout.setRefreshingLabel("正在加载更多");
			footerLoadingLayout.setPullLabel("下拉加载更多");
			footerLoadingLayout.setReleaseLabel("松开后加载更多");
		} else {
			footerLoadingLayout.setRefreshingLabel("没有更多数据");
			footerLoadingLayout.setPullLabel("没有更多数据");
			footerLoadingLayout.setReleaseLabel("没有更多数据");
		}

	}

	/**
	 * 
	 * 设置刷新的时间
	 */
	protected void setLastUpdatedLabel(PullToRefreshListView pullRefreshListView) {
		// 下拉
		ILoadingLayout headerLayout = pullRefreshListView.getLoadingLayoutProxy(true, false);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 设置时间格式
		long curTime = new Date().getTime();
		String date = "更新于:" + formatter.format(curTime);

		// The label is "更新于:" followed by the current local time in the pattern yyyy-MM-dd
		// HH:mm:ss.
		headerLayout.setLastUpdatedLabel(date);

	}

	@Override
	public final void onSuccess(int statusCode, Header[] h, String rs, P response) {
		// Ends the pull animation first, whatever the response holds.
		mRefreshListView.onRefreshComplete();
		// A response for the first page replaces the list, so the items are cleared and
		// handleSuccessResponse learns this through its first argument.
		if (mCurrentPage == mFirstPage) {
			mAdapter.clearItems();
		}
		// Only a true return advances mCurrentPage and updates the views. For example, with
		// mFirstPage -1, a page-0 success makes mCurrentPage 0, so the next pull-up asks for page
		// 1. A false return leaves the page, the error state and the pull mode unchanged.
		if (handleSuccessResponse(mCurrentPage == mFirstPage, response)) {
			mCurrentPage++;
			mAdapter.notifyDataSetChanged();
			// A non-empty adapter shows state 4 and re-enables pulling; an empty one shows state 1
			// with pulling disabled.
			if (mAdapter.getCount() > 0) {
				setErrorType(4);
			} else {
				setErrorType(1);
			}
			// hasMoreData decides whether the next pull-up loads or only shows the no-more toast.
			hasMoreData = shouldLoadMore(mCurrentPage, response);
			// 当已有数据则headerView显示出来
			if (isCoverHeaderView() && headerView != null && mAdapter.getCount() > 0) {
				// The header hidden by refreshData comes back only when items exist, so an empty
				// result keeps it hidden behind the abnormal view.
				headerView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 设置异常信息提示View是否覆盖headerView
	 * 
	 * @param isCoverHeaderView
	 */
	public void setCoverHeaderView(boolean isCoverHeaderView) {
		this.isCoverHeaderView = isCoverHeaderView;
	}

	/**
	 * 异常信息提示View是否覆盖headerView
	 * 
	 * @return
	 */
	public boolean isCoverHeaderView() {
		return isCoverHeaderView;
	}

	@Override
	public final void onFailure(int statuCode, Header[] headers, byte[] responseBody, Throwable error) {
		mRefreshListView.onRefreshComplete();
		// A failed first page empties the list and shows state 5, whose click retries. A failed
		// later page keeps the items and mCurrentPage, so the next pull-up asks for the same page
		// again.
		if (mCurrentPage == mFirstPage) {
			mAdapter.clearItems();
			setErrorType(5);
			if (isCoverHeaderView() && headerView != null) {
				headerView.setVisibility(View.GONE);
			}
		} else {
			ToastUtil.showOnView(mApplication, "加载数据出错，请稍后重试！");
		}
		handleFailureResponse();
	}

	@Override
	public final void onProgress(long bytesWritten, long totalSize) {

	}

	/**
	 * 设置列表接口默认请求的页
	 */
	public void setFirstPage(int cuurentPages) {
		// Takes effect at the next refreshData or pull-down, since mCurrentPage is reset only
		// there.
		this.mFirstPage = cuurentPages;
	}

	/**
	 * 请求数据
	 */
	protected abstract void requestData(int pageNumber, int pageSize);

	/**
	 * 是否需要用户验证
	 * 
	 * @return
	 */
	protected boolean isNeedAuthor() {
		// The default false turns off the login checks in loadData and onResume and the
		// login-change receiver.
		return false;
	}

	/**
	 * 跳转回调
	 * 
	 * @param isGoToLogin
	 */
	protected void onAuthenticateInvalid(boolean isGoToLogin) {
		// If this activity registered its receiver, it also receives the broadcast and sets
		// isLoginStatusChange; a successful login then clears that flag in onActivityResult.
		setErrorType(2);
		// 清空会话信息
		UserSession.accountInfo = null;
		// 发送会话信息变更广播
		sendBroadcast(new Intent("com.ralvano.etc2mobile.ACTION_LOGIN_STATUS_CHANGE"));
		// Request code 0 ties the login result to onActivityResult.
		if (isGoToLogin) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onDestroy() {
		// Mirrors the registration condition in onCreate.
		if (isNeedAuthor()) {
			unregisterReceiver(onLoginStatusChangeReceiver);
		}
		super.onDestroy();
	}
}
