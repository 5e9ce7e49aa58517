/*
 * Handles pulls on the refreshable list. A pull-down resets to the first page and reloads. A
 * pull-up calls loadPage only while hasMoreData is set, and otherwise shows a toast and closes the
 * indicator.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.widget.ListView;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    RefreshListener(BaseRefreshFragment fragment){this.fragment = fragment;}
    final BaseRefreshFragment fragment;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The page is reset before loading, so every pull-down restarts from mFirstPage.
        fragment.mCurrentPage = fragment.mFirstPage;
        fragment.loadPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (fragment.hasMoreData)
        {
            fragment.loadPage();
        }
        else
        {
            ToastUtil.showOnView(fragment.mActivity, "没有更多数据！");
            // No request is made here, so message 0 tells RefreshHandler to close the refresh
            // indicator.
            fragment.messageHandler.sendEmptyMessage(0);
        }
    }

}
