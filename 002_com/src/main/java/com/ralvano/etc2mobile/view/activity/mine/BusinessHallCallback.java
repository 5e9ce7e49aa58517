/*
 * Loads the list of business halls for the appointment screen and feeds it into the wheel view.
 * The parsed body arrives in onSuccess, which casts it to the type named by getTypeReference and
 * hands it to onHallsLoaded. The list is kept in the activity's static businessHalls field, which
 * BusinessHallWheelListener later indexes by wheel position.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.data.entity.BusinessHall;
import com.ralvano.etc2mobile.data.entity.CommonJson4List;
import com.ralvano.etc2mobile.data.http.TypedResponseHandler;

import org.apache.http.Header;
import org.codehaus.jackson.type.TypeReference;

class BusinessHallCallback implements TypedResponseHandler {
    private final OrderAppointmentSelectActivity activity;

    BusinessHallCallback(OrderAppointmentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object object) {
        // The cast matches the type that getTypeReference declares for the response body.
        this.onHallsLoaded(statusCode, headers, content, (CommonJson4List<BusinessHall>) object);
    }

    public void onHallsLoaded(int statusCode, Header[] headers, String content, CommonJson4List<BusinessHall> data) {
        activity.dissLoadingView();
        // A missing error block is handled like a failure, so only an explicit errorCode 0 fills
        // the wheel.
        if (data.error == null || data.error.errorCode != 0) {
            ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
        } else {
            // Stored statically, so the list is shared with the wheel listener, which reads it by
            // the clicked index.
            OrderAppointmentSelectActivity.businessHalls = data.data;
            activity.wheelView.setViewAdapter(activity.new BusinessHallWheelAdapter(activity
                    .getApplicationContext(), OrderAppointmentSelectActivity.businessHalls));
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        activity.dissLoadingView();
        ToastUtil.showOnView(activity.mApplication, "服务器繁忙，请稍后重试！");
    }

    @Override
    public TypeReference<CommonJson4List<BusinessHall>> getTypeReference() {
        return new BusinessHallTypeReference(this);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        //不监听进度
    }

}
