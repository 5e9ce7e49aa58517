/*
 * Receives the result of a travel city switch from TravelServiceHelper and always hides the
 * loading view first. An errorCode of 0 closes the activity; any other code shows a retry toast
 * and leaves the user on the screen.
 */
package com.ralvano.etc2mobile.view.activity.main;

import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.util.TravelServiceHelper;

class DataLoadCallback implements TravelServiceHelper.SwitchTravelCityCallback {

    final SwitchCityActivity activity;

    DataLoadCallback(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchCityResult(int errorCode, String errorInfo) {
        activity.dissLoadingView();
        if (errorCode == 0) {
            activity.finish();
        } else {
            ToastUtil.showOnView(activity.mApplication, "获取数据失败，请稍后重试！");
        }
    }
}
