/*
 * Shows the user's push messages in a pull-to-refresh list. requestData sends a paged GET to the
 * push message list URL and passes this activity as the callback. The base class parses the reply
 * through getTypeReference, and handleSuccessResponse adds each page's content to the
 * MessageAdapter and decides whether more pages may be loaded. initView2 sets the title, the
 * divider spacing and the empty-state text and image.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.widget.ListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.MessageData;
import com.ralvano.etc2mobile.data.entity.MessageInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseRefreshActivity;
import com.ralvano.etc2mobile.view.adapter.MessageAdapter;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import org.codehaus.jackson.type.TypeReference;

public class MessageListActivity extends BaseRefreshActivity<MessageInfo, ResponseObjectData<MessageData>> {

    /**
     * The anonymous subclass keeps the full generic type ResponseObjectData<MessageData> at
     * runtime, which a plain class literal cannot carry, so the reply can be parsed into it.
     */
    @Override
    public TypeReference<ResponseObjectData<MessageData>> getTypeReference() {
        return new TypeReference<ResponseObjectData<MessageData>>() {
        };
    }

    @Override
    protected BaseListAdapter<MessageInfo> getListAdapter() {
        return new MessageAdapter();
    }

    /**
     * Returns true whenever data is present, even if its content list is short or empty, so the
     * result never depends on page size. Without data, error code 6002 goes to
     * onAuthenticateInvalid(true). Any other error on a refresh shows error type 5 on the page,
     * while on a load-more it only shows a toast and keeps the items already listed.
     */
    @Override
    protected boolean handleSuccessResponse(boolean isRefresh, ResponseObjectData<MessageData> response) {
        boolean canLoadMore = false;
        if (response.data != null) {
            mAdapter.addItems(response.data.content);
            canLoadMore = true;
        } else {
            if (response.error.errorCode == 6002) {
                onAuthenticateInvalid(true);
            } else if (isRefresh) {
                setErrorType(5);
            } else {
                ToastUtil.showOnView(mApplication, "服务器繁忙，请稍后重试！");
            }
        }
        return canLoadMore;
    }

    @Override
    protected void initView2() {
        showNormalTitle("消息");
        ListView listView = (ListView) getRefreshListView().getRefreshableView();
        // The dimension resource is cast to int, so a fractional pixel value is truncated.
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.space_px_70));
        mAbnormalView.setNoDataDesc(getResources().getString(R.string.error_view_no_message));
        mAbnormalView.setNoDataImageResId(R.drawable.icon_no_message);
    }

    @Override
    protected void requestData(int from, int to) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("size", to + "");
        requestParams.putParam("page", from + "");
        HttpRequestDao.get(MessageListActivity.this, ApiUrls.pushMessageListUrl, requestParams, this);
    }
}
