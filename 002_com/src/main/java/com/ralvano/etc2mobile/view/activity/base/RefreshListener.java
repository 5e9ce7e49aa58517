/*
 * Routes the list's pull gestures into the activity's paging: pulling down resets mCurrentPage to
 * mFirstPage and loads, while pulling up loads the next page only when hasMoreData is set.
 */
package com.ralvano.etc2mobile.view.activity.base;

import android.widget.ListView;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final BaseRefreshActivity activity;

	RefreshListener(BaseRefreshActivity act) {
		this.activity = act;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Items are not cleared here; onSuccess clears them once the first page arrives, so the
		// old list stays visible during the request.
		activity.mCurrentPage = activity.mFirstPage;
		activity.loadData();
	}

	/**
	 * 上拉刷新
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.hasMoreData) {
			activity.loadData();
		} else {
			// No request is made, so message 0 is still needed to end the pull animation.
			ToastUtil.showOnView(activity.mApplication, "没有更多数据！");
			activity.handler.sendEmptyMessage(0);
		}
	}
}
