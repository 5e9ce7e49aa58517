/*
 * Parses the traffic status reply into a TrafficStatusInfo through ObjectResponseHandler and hands
 * it to the activity's status fragment. Both callbacks hide the loading view first. A missing
 * error block, a nonzero errorCode or a transport failure all end in the same busy-server toast.
 */
package com.ralvano.etc2mobile.view.activity.main;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.util.ToastUtil;

import org.apache.http.Header;

class TrafficStatusResponseHandler extends ObjectResponseHandler<TrafficStatusInfo> {

    final TrafficStatusActivity activity;

    TrafficStatusResponseHandler(TrafficStatusActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, TrafficStatusInfo response) {
        activity.dissLoadingView();
        // A null ErrorInfo counts as a failure, so data is shown only when the reply carries an
        // error block with code 0.
        if (error == null || error.errorCode != 0) {
            ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
        } else {
            activity.statusFragment.showTrafficStatusInfo(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dissLoadingView();
        ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
    }
}
