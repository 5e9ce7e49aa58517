/*
 * Shows one service branch, received as the "branchInfo" extra, on a Baidu map with its address
 * underneath. Stored coordinates place a marker directly. When either coordinate is 0, the address
 * is geocoded through GeoCodeResultListener, which is given this activity and can reach its
 * package-visible baiduMap and showMarker. The action bar either closes the screen or hands a
 * driving-route request to the Baidu Maps app. Tapping the marker opens an info window with the
 * address. The MapView receives pause, resume and destroy so it follows the activity lifecycle.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

public class ServiceBranchMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener {

    private MapView mapView;
    BaiduMap baiduMap;
    GeoCoder geoCoder;
    private TextView addressView;
    private Marker marker;
    private OaBranchInfo branch;

    private OnGetGeoCoderResultListener geoListener = new GeoCodeResultListener(this);

    /**
     * Adds the marker and keeps it in marker so that onMarkerClick can recognise it, then centres
     * the map on the point.
     */
    final void showMarker(LatLng latLng) {
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MarkerOptions ooA = new MarkerOptions().position(latLng).icon(bdA).zIndex(9);
        marker = (Marker) (baiduMap.addOverlay(ooA));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    @Override
    protected void initData(Bundle savedState) {
        branch = (OaBranchInfo) getIntent().getSerializableExtra("branchInfo");
        addressView.setText(branch.address);
        // Either coordinate being 0 counts as missing. y is passed as the latitude and x as the
        // longitude.
        if (branch.x != 0d && branch.y != 0d) {
            showMarker(new LatLng(branch.y, branch.x));
        } else {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoListener);
            // Geocoding is limited to the city 北京. The result arrives later through geoListener.
            geoCoder.geocode(new GeoCodeOption().address(branch.address).city("北京"));
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_branch_map);
        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        addressView = (TextView) findViewById(R.id.branch_address);
        ((MyActionBar) findViewById(R.id.action_bar)).setOnActionBarClickListener(this);
    }

    @Override
    public void onActionBarClick(View v, int actionType) {
        // Action type 1 closes the screen and 4 launches navigation; other types do nothing here.
        if (actionType == 1) {
            finish();
        } else if (actionType == 4) {
            // Builds an intent URI for the Baidu Maps app. For example, a current location of
            // 39.9,116.4 and a branch with y=39.8, x=116.3 give
            // origin=39.9,116.4&destination=39.8,116.3. Without a current location the origin is
            // left empty, and without coordinates the address text becomes the destination.
            StringBuilder uri = new StringBuilder("intent://map/direction?origin=");
            if (TravelServiceHelper.getInstance().getLocation() != null) {
                uri.append(TravelServiceHelper.getInstance().getLocation().getLatitude()).append(",")
                        .append(TravelServiceHelper.getInstance().getLocation().getLongitude());
            }
            if (branch.x != 0d && branch.y != 0d) {
                uri.append("&destination=").append(branch.y).append(",").append(branch.x);
            } else {
                uri.append("&destination=" + branch.address);
            }
            uri.append("&mode=driving&region=北京").append("&src=yourCompanyName|yourAppName")
                    .append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            // A URI parse error and a missing app to handle the intent both land in the catch and
            // show the install hint.
            try {
                startActivity(Intent.getIntent(uri.toString()));
            } catch (Exception e) {
                ToastUtil.showOnView(mApplication, "请安装百度地图！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // geoCoder exists only when the address had to be geocoded.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the branch marker opens the window. Returning true consumes the click for any
        // marker.
        if (this.marker == marker) {
            View view = View.inflate(mApplication, R.layout.item_map_overlay, null);
            TextView textView = (TextView) view.findViewById(R.id.address);
            textView.setText(branch.address);
            textView.setOnClickListener(new InfoWindowCloseListener(this));
            InfoWindow infoWindow = new InfoWindow(view, marker.getPosition(), -47);
            baiduMap.showInfoWindow(infoWindow);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // super is called before the map view's own method here and in onResume and onDestroy.
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
