/*
 * Handles the response to cancelling an appointment. On error code 0 it hides the loading view,
 * returns RESULT_OK with the car position to the caller, shows a success toast and closes the
 * activity. Any other code, or a transport failure, shows the busy-server toast and leaves the
 * screen open.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class CancelOrderCallback extends ObjectResponseHandler<Object> {
    private final OrderAppointmentSelectActivity activity;

    CancelOrderCallback(OrderAppointmentSelectActivity activity, Class<Object> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object object) {
        activity.dissLoadingView();
        if (error.errorCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("postion", activity.carPosition);
            // Unlike a booking, no result object is attached; only the position under the key
            // "postion" goes back.
            activity.setResult(Activity.RESULT_OK, intent);
            ToastUtil.showOnView(activity.mApplication, "取消预约成功！");
            activity.finish();
        } else {
            ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        activity.dissLoadingView();
        ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
    }
}
