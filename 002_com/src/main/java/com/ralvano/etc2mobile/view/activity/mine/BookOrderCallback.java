/*
 * Handles the booking request's response for the appointment screen. It first hides the loading
 * view, then either returns the car position and booking result to the calling activity and closes
 * it, or shows an error toast. Error code 4007 gets its own full-quota message, while every other
 * nonzero code and any transport failure show the same busy-server message.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.data.entity.BookResultInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class BookOrderCallback extends ObjectResponseHandler<BookResultInfo> {
    private final OrderAppointmentSelectActivity activity;

    BookOrderCallback(OrderAppointmentSelectActivity activity, Class<BookResultInfo> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, BookResultInfo object) {
        activity.dissLoadingView();
        // Only code 0 counts as success; the result Intent stores the position under the key
        // "postion", spelled that way, so a reader of this result needs that exact key.
        if (error.errorCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("postion", activity.carPosition);
            intent.putExtra("bookResult", object);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (error.errorCode == 4007) {
            ToastUtil.showOnView(activity.mApplication, "预约名额已满！");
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
