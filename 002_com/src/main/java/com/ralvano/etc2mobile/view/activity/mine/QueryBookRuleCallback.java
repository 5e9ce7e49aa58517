/*
 * Handles the booking-rule query for one date. On code 0 it hands the returned rules, with the
 * date label kept from construction, to handleBookRuleInfo. On code 4004 (no bookable slots), on
 * any other code, or on a transport failure, it refreshes the buttons and shows a toast.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.data.entity.BookRuleInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class QueryBookRuleCallback extends ObjectResponseHandler<BookRuleInfo> {
    private final OrderAppointmentSelectActivity activity;
    /**
     * Date label captured when the query was made and passed on unchanged with the result.
     */
    private final String dateText;

    QueryBookRuleCallback(OrderAppointmentSelectActivity activity, Class<BookRuleInfo> clazz, String dateText) {
        super(clazz);
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, BookRuleInfo object) {
        activity.dissLoadingView();
        if (error.errorCode == 0) {
            activity.handleBookRuleInfo(object, dateText);
        } else if (error.errorCode == 4004) {
            // Every non-success path, including onFailure, hides the loading view and then calls
            // initButtonStatus.
            activity.initButtonStatus();
            ToastUtil.showOnView(activity.mApplication, "没有可预约信息！");
        } else {
            activity.initButtonStatus();
            ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        activity.dissLoadingView();
        activity.initButtonStatus();
        ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
    }
}
