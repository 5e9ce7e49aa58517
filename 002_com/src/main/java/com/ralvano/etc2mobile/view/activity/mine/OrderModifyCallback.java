/*
 * Handles the response to an order change on the order list screen. Code 0 reloads the list
 * through refreshData, codes 4006 and 6003 show their own messages, and any other code or a
 * transport failure shows the busy-server toast.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class OrderModifyCallback extends ObjectResponseHandler<Object> {
    private final OrderListActivity activity;

    OrderModifyCallback(OrderListActivity activity, Class<Object> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object object) {
        // Code 4006 reports that the order is no longer valid to modify, and 6003 reports that the
        // verification code has expired.
        if (error.errorCode == 0) {
            activity.refreshData();
        } else if (error.errorCode == 4006) {
            ToastUtil.showOnView(activity.mApplication, "订单状态非有效，禁止修改！");
        } else if (error.errorCode == 6003) {
            ToastUtil.showOnView(activity.mApplication, "验证码失效，请重新获取！");
        } else {
            ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
    }
}
