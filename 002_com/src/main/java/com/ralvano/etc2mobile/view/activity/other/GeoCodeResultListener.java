package com.ralvano.etc2mobile.view.activity.other;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralvano.etc2mobile.util.ToastUtil;

/**
 * 网点地址的地理编码回调：找到坐标时在地图上标出网点，否则提示未找到。
 */
class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final ServiceBranchMapActivity mapActivity;

    GeoCodeResultListener(ServiceBranchMapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result == null || result.getLocation() == null) {
            ToastUtil.showOnView(mapActivity, "抱歉，未能找到网点位置");
            return;
        }
        mapActivity.showMarker(result.getLocation());
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // 只做地址到坐标的查询，反向地理编码不使用
    }
}
