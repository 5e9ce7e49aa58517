/*
 * Paged list of records from userPassageInfoUrl, filtered by card number, time range and search
 * type. refreshData stores new filter values and reloads only when at least one of them differs.
 * requestData sends the filters with the page index and size. handleSuccessResponse either appends
 * the items or maps the error code to session expiry, an unbound-card page, an error page or a
 * toast. A registered OnRefreshCallback learns whether the code was 0.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.ResponseListData;
import com.ralvano.etc2mobile.data.entity.TrafficDetailInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.TrafficDetailAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import org.codehaus.jackson.type.TypeReference;

public class TrafficListFragment extends
        BaseRefreshFragment<TrafficDetailInfo, ResponseListData<TrafficDetailInfo>>
{
    /**
     * 查询条件
     */
    private String cardNo;
    private String timeType;
    private String startTime;
    private String endTime;
    private String searchType;

    /**
     * 查询条件是否修改的检查
     * @param cur
     * @param newData
     * @return
     */
    private boolean isParamChanged(String cur, String newData)
    {
        // Null and empty count as the same value. Examples: (null, "") gives false, ("a", "a")
        // false, ("", "a") true, and ("a", null) true.
        boolean result = true;
        if (TextUtils.isEmpty(cur) && TextUtils.isEmpty(newData))
        {
            result = false;
        }
        else if (!TextUtils.isEmpty(cur) && cur.equals(newData))
        {
            result = false;
        }
        return result;
    }

    /**
     * 更新查询条件
     * @param timeType
     * @param startTime
     * @param endTime
     * @param cardNo
     * @param searchType
     */
    public void refreshData(String timeType, String startTime, String endTime,
            String cardNo, String searchType)
    {
        // If any one field changed, all five are replaced and the list reloads. If every field
        // matches, no request is made.
        if (isParamChanged(timeType, this.timeType)
                || isParamChanged(startTime, this.startTime)
                || isParamChanged(endTime, this.endTime)
                || isParamChanged(cardNo, this.cardNo)
                || isParamChanged(searchType, this.searchType))
        {
            this.timeType = timeType;
            this.startTime = startTime;
            this.endTime = endTime;
            this.cardNo = cardNo;
            this.searchType = searchType;
            refreshData();
        }
    }

    @Override
    public TypeReference<ResponseListData<TrafficDetailInfo>> getTypeReference()
    {
        return new TrafficListTypeReference(this);
    }

    @Override
    protected BaseListAdapter<TrafficDetailInfo> getListAdapter()
    {
        return new TrafficDetailAdapter();
    }

    @Override
    protected void requestData(int pageIndex, int pageSize)
    {
        RequestParams params = new RequestParams();
        params.putParam("pageIndex", String.valueOf(pageIndex));
        params.putParam("pageSize", String.valueOf(pageSize));
        // Filters are still null before the first refreshData call, and they are passed to
        // putParam as they are.
        params.putParam("cardNo", cardNo);
        params.putParam("timeType", timeType);
        params.putParam("startTime", startTime);
        params.putParam("endTime", endTime);
        params.putParam("searchType", searchType);
        HttpRequestDao.get(mActivity, ApiUrls.userPassageInfoUrl, params,
                12000, this);
    }

    /**
     * 处理返回内容
     * @param data
     * @return
     */
    @Override
    protected boolean handleSuccessResponse(boolean isRefresh,
            ResponseListData<TrafficDetailInfo> data)
    {
        boolean result = false;
        // Success covers a missing error block and codes 0 and 1. The adapter receives the code
        // through setType, so with code 1 the items are still added.
        if (data.error == null
                || data.error.errorCode == 0 || data.error.errorCode == 1)
        {
            // A null error block is treated as code 0.
            int errorCode = data.error == null ? 0 : data.error.errorCode;
            ((TrafficDetailAdapter) mAdapter).setType(errorCode);
            mAdapter.addItems(data.data);
            if (refreshListener != null)
            {
                // The callback gets true only for code 0, so a code 1 response still reports
                // false.
                refreshListener.onRefreshFinished(errorCode == 0);
            }
            result = true;
        }
        else
        {
            // 6002 calls onAuthenticateInvalid(true), and 6005 shows the server's message as the
            // unbound-card text with error type 7. Any other code shows error type 5 on a refresh,
            // or a toast with errorInfo when loading a further page.
            if (data != null && data.error != null
                    && data.error.errorCode == 6002)
            {
                onAuthenticateInvalid(true);
            }
            else if (data != null && data.error != null
                    && data.error.errorCode == 6005)
            {
                getAbnormalView().setNoBindCardErrorDesc(data.error.errorInfo);
                setErrorType(7);
            }
            else if (isRefresh)
            {
                setErrorType(5);
            }
            else
            {
                ToastUtil.showOnView(mActivity, data.error.errorInfo);
            }
        }
        return result;
    }

    /**
     * 界面初始化
     * @param root
     */
    @Override
    protected void initView(View root)
    {
        super.initView(root);
        getAbnormalView().setNoDataDesc("您的查询结果为空或系统数据仍未更新");
        ListView contentView = (ListView) getRefreshListView().getRefreshableView();
        // getDimension returns pixels as a float, and the cast truncates it; for example, 40.5
        // becomes 40.
        contentView.setDividerHeight(((int) getResources().getDimension(R.dimen.space_px_40)));
    }

    /**
     * 刷新完毕回调
     */
    OnRefreshCallback refreshListener;

    /**
     * Called after each successful response; the argument is true only when the response code was
     * 0, not 1.
     */
    public static interface OnRefreshCallback
    {
        /**
         * 刷新完毕回调
         * @param result
         *            返回码是否为0
         */
        void onRefreshFinished(boolean result);
    }

    /**
     * @param refreshListener
     *            the refreshListener to set
     */
    public void setOnRefreshListener(OnRefreshCallback refreshListener)
    {
        // Only one callback is held, so a later call replaces it, and passing null stops the
        // notifications.
        this.refreshListener = refreshListener;
    }
}
