/*
 * Shows a Baidu map of the selected city's traffic, with event markers, route polylines and a
 * scrolling traffic tip. Data comes from TravelServiceHelper: initData draws the cached data once,
 * onTravelDataChange redraws when the city's travel data changes, and onTrafficInfoChange updates
 * the tip while the fragment is resumed. A redraw that recenters clears both the map and
 * drawnEvents, so the set keeps matching the overlays shown. Later redraws add only events not yet
 * drawn. Tapping a marker opens an info window built from the extras that addEventMarker stored.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.CityModel;
import com.ralvano.etc2mobile.data.entity.TrafficStatusData;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.entity.TravelServiceData;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.view.activity.main.SwitchCityActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusListActivity;
import com.ralvano.etc2mobile.view.ui.AutoScrollTextView;

import analytics.event.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MainTrafficFragment extends BaseFragment implements View.OnClickListener,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
        TravelServiceHelper.TrafficInfoListener, TravelServiceHelper.TravelDataListener
{
    private View backButton;
    private View cityViewButton;
    private TextView cityNameText;
    private View statusViewButton;
    private MapView mapView;
    private View zoomInButton;
    private View zoomOutButton;
    private View navigationModule;
    /**
     * Its tag holds the latest TrafficStatusInfo set by onTrafficInfoChange. The status_view
     * button reads it back when it opens the list screen.
     */
    AutoScrollTextView statusInfoView;

    // 路况图标
    private BitmapDescriptor roadConstructionIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_road_construction);
    /**
     * Each icon is created once per fragment instance and shared by every marker of its category.
     */
    private BitmapDescriptor trafficAccidentIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_traffic_accident);
    private BitmapDescriptor trafficControlIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_traffic_control);

    /**
     * 城市服务信息管理
     */
    private TravelServiceHelper travelDataManager;
    /**
     * 地图工具
     */
    BaiduMap baiduMap;
    /**
     * Keys of the events whose overlays are currently on the map.
     */
    private HashSet<String> drawnEvents = new HashSet<>();

    /**
     * updateTrafficData writes to cityNameText and baiduMap, so this step depends on initView
     * having already created those views.
     */
    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // The travel-data listener stays registered until onDestroyView. The traffic-tip listener
        // is added and removed in onResume and onPause instead.
        travelDataManager = TravelServiceHelper.getInstance();
        travelDataManager.addTravelListener(this);
        // 更新当前缓存数据
        updateTrafficData(travelDataManager.getCurrentCity(),
                travelDataManager.getTrafficData(), true);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_traffic_status,
                container, false);
        mapView = (MapView) root.findViewById(R.id.map_view);
        // 隐藏缩放控件
        mapView.showZoomControls(false);
        // Every drawing and camera call in this class goes through this map object, so it must be
        // set before any data is drawn.
        baiduMap = mapView.getMap();
        // 开启交通
        baiduMap.setTrafficEnabled(true);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 放大缩小按钮
        zoomInButton = root.findViewById(R.id.zoomin);
        zoomInButton.setOnClickListener(this);
        zoomOutButton = root.findViewById(R.id.zoomout);
        zoomOutButton.setOnClickListener(this);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        navigationModule = root.findViewById(R.id.navigation_module);
        // From KitKat on, the navigation module's top margin grows by the status bar height. For
        // example, a 10px margin with a 72px bar becomes 82px. The params are changed in place
        // before the view is laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigationModule
                    .getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin
                    + ScreenUtils.getStatusBarHeight(mActivity),
                    params.rightMargin, params.bottomMargin);
        }
        backButton = root.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        cityViewButton = root.findViewById(R.id.city_view);
        cityViewButton.setOnClickListener(this);
        statusViewButton = root.findViewById(R.id.status_view);
        statusViewButton.setOnClickListener(this);
        cityNameText = (TextView) root.findViewById(R.id.city_name);
        statusInfoView = (AutoScrollTextView) root.findViewById(R.id.status_info);
        statusInfoView.setOnItemClickListener(new TrafficTipClickListener(this));
        // This check also decides whether the R.id.back case in onClick can ever fire, because the
        // back button starts hidden unless this branch makes it visible.
        if (!(mActivity instanceof MainActivity))
        {
            // 从非主页Activity中进入交通状况界面,需要支持回退键和不显示切换城市的按钮
            backButton.setVisibility(View.VISIBLE);
            cityViewButton.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.back:
            mActivity.finish();
            break;
        case R.id.zoomin:
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
            break;
        case R.id.zoomout:
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
            break;
        case R.id.city_view:
            // 切换合作地区
            Intent subIntent = new Intent(mActivity, SwitchCityActivity.class);
            subIntent.putExtra("type", 0);
            startActivity(subIntent);
            break;
        case R.id.status_view:
            // 查看路况动态
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "travel");
            EventTracker.trackEvent("Android_TravelTips", map, 1);
            // The tag is null until onTrafficInfoChange has accepted a tip, and in that case it is
            // passed on unchanged as the extra.
            TrafficStatusInfo statusInfo = (TrafficStatusInfo) statusInfoView
                    .getTag();
            Intent intent = new Intent(mActivity, TrafficStatusListActivity.class);
            intent.putExtra("statusInfo", statusInfo);
            startActivity(intent);
            break;
        }
    }

    @Override
    public void onDestroyView()
    {
        travelDataManager.removeTravelListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // The Baidu SDK expects the host to forward onResume, onPause and onDestroy to its
        // MapView, and this class does that in all three callbacks.
        mapView.onDestroy();
        super.onDestroy();
        TravelServiceHelper.getInstance().removeTravelListener(this);
    }

    @Override
    public void onMapStatusChange(MapStatus status)
    {
        // Only the button at a reached limit is disabled. Both are enabled again once the zoom
        // level lies strictly between the minimum and maximum. At the maximum, the zoom-out button
        // keeps its previous state.
        if (status.zoom >= baiduMap.getMaxZoomLevel())
        {
            zoomInButton.setEnabled(false);
        }
        else if (status.zoom <= baiduMap.getMinZoomLevel())
        {
            zoomOutButton.setEnabled(false);
        }
        else
        {
            zoomInButton.setEnabled(true);
            zoomOutButton.setEnabled(true);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status)
    {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status)
    {
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // Markers made by addEventMarker carry a Bundle with content and latLng. A marker without
        // one is ignored, but the click is still consumed.
        if (marker.getExtraInfo() != null)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "marker");
            EventTracker.trackEvent("Android_TravelTips", map, 1);

            LatLng position = marker.getExtraInfo()
                    .getParcelable("latLng");
            if (position != null)
            {
                // 将选中的位置移动到地图中心点
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
            }
            View root = View.inflate(mActivity, R.layout.item_map_overlay, null);
            TextView textView = (TextView) root.findViewById(R.id.address);
            textView.setText(marker.getExtraInfo().getString("content"));
            textView.setOnClickListener(new TrafficHideInfoListener(this));
            // The third argument is the window's vertical offset from the marker position.
            InfoWindow infoWindow = new InfoWindow(root, marker.getPosition(), -47);
            baiduMap.showInfoWindow(infoWindow);
        }
        // Returning true consumes the click, so the map's own marker handling does not run after
        // this.
        return true;
    }

    @Override
    public void onPause()
    {
        // The traffic-tip listener is registered only while resumed; onResume adds it back.
        travelDataManager.removeTrafficListener(this);
        mapView.setVisibility(View.INVISIBLE);
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        travelDataManager.addTrafficListener(this);
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        super.onResume();
    }

    /**
     * 在地图上标记事件位置
     * @param location
     * @param type
     * @param content
     */
    private void addEventMarker(LatLng location, TrafficStatusInfo.EventOfCategory type,
            String content)
    {
        BitmapDescriptor descriptor = null;
        // Only the three listed categories get a marker. Any other category returns here, but
        // addTrafficOverlays still draws that event's polyline.
        switch (type)
        {
        case ROADCONSTRUCTION:
            descriptor = roadConstructionIcon;
            break;
        case TRAFFICACCIDENT:
            descriptor = trafficAccidentIcon;
            break;
        case TRAFFICCONTROL:
            descriptor = trafficControlIcon;
            break;
        default:
            return;
        }
        // onMarkerClick reads this Bundle back: content fills the info window and latLng recenters
        // the map.
        Bundle bunle = new Bundle();
        bunle.putString("content", content);
        bunle.putParcelable("latLng", location);
        MarkerOptions option = new MarkerOptions().position(location)
                .icon(descriptor).zIndex(9);
        Marker marker = (Marker) baiduMap.addOverlay(option);
        marker.setExtraInfo(bunle);
    }

    @Override
    public void onTrafficInfoChange(TrafficStatusInfo trafficStatusInfo)
    {
        // A tip with an empty title is ignored, which leaves the previous text and tag in place.
        if (trafficStatusInfo != null
                && !TextUtils.isEmpty(trafficStatusInfo.title))
        {
            statusInfoView.setText(trafficStatusInfo.title);
            statusInfoView.setTag(trafficStatusInfo);
        }
    }

    @Override
    public void onTravelDataChange(CityModel current, TravelServiceData data,
            boolean needCenter)
    {
        // 更新界面
        if (data != null && data instanceof TrafficStatusData)
        {
            // Data of any other TravelServiceData type is ignored, and the map keeps its current
            // overlays.
            updateTrafficData(current, (TrafficStatusData) data, needCenter);
        }
    }

    /**
     * 更新显示信息
     * @param city
     * @param tsData
     * @param needCenter
     */
    private void updateTrafficData(CityModel city, TrafficStatusData tsData,
            boolean needCenter)
    {
        // 城市名称
        cityNameText.setText(city.CityName);
        // Recentering clears the map and drawnEvents together. Otherwise the events drawn next
        // would be taken as already present and skipped.
        if (needCenter)
        {
            // 地图定位
            baiduMap.clear();
            drawnEvents.clear();
            // Without both coordinates, the overlays are still cleared but the camera stays where
            // it was.
            if (!TextUtils.isEmpty(city.latitude)
                    && !TextUtils.isEmpty(city.longitude))
            {
                LatLng center = new LatLng(Double.parseDouble(city.latitude),
                        Double.parseDouble(city.longitude));
                int zoom = 12;
                // For a city that is not the located city, the camera centers on the city's
                // coordinates at zoom 12. For the located city, it centers on the located position
                // at zoom 14 and sets the my-location marker there.
                if (travelDataManager.getLocatedCity() != null
                        && city.cityId.equals(travelDataManager.getLocatedCity().cityId))
                {
                    // 当前显示的城市是定位城市才需要定位到当前定位位置
                    zoom = 14;
                    center = new LatLng(
                            Double.parseDouble(travelDataManager.getLocatedCity().latitude),
                            Double.parseDouble(travelDataManager.getLocatedCity().longitude));
                    MyLocationData locationData = new MyLocationData.Builder()
                            .direction(100).latitude(center.latitude)
                            .longitude(center.longitude).build();
                    baiduMap.setMyLocationData(locationData);
                }
                // 设置地图中心点
                MapStatus status = new MapStatus.Builder().target(center)
                        .zoom(zoom).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory
                        .newMapStatus(status));
            }
        }
        // 绘制覆盖物
        if (tsData != null)
        {
            // tsData.content is iterated without a null check, so it must be non-null whenever
            // tsData is.
            for (TrafficStatusInfo info : tsData.content)
            {
                // Events without coordinates draw nothing here; they can still appear as list
                // entries.
                if (info.coordinateList != null
                        && info.coordinateList.size() != 0)
                {
                    addTrafficOverlays(info);
                }
            }
        }
    }

    /**
     * 添加路况指示图标和覆盖物
     * @param statusInfo
     * @return 返回图标位置
     */
    private LatLng addTrafficOverlays(TrafficStatusInfo statusInfo)
    {
        // 缓存覆盖物坐标点
        ArrayList<LatLng> trafficOverlays = new ArrayList<>();
        LatLng position = null;
        // x is the longitude and y the latitude, as the LatLng argument order shows. Empty values
        // and the literal text null are skipped, and any other text must parse as a double or an
        // exception is thrown.
        if (statusInfo != null && statusInfo.coordinateList != null)
        {
            for (TrafficStatusInfo.Coordinate coord : statusInfo.coordinateList)
            {
                if (coord != null && !TextUtils.isEmpty(coord.x)
                        && !TextUtils.isEmpty(coord.y)
                        && !"null".equalsIgnoreCase(coord.x)
                        && !"null".equalsIgnoreCase(coord.y))
                {
                    trafficOverlays.add(new LatLng(Double.parseDouble(coord.y),
                            Double.parseDouble(coord.x)));
                }
            }
        }
        // The marker goes on the middle point: index 2 for 5 or 4 points, and index 0 for a single
        // point.
        if (trafficOverlays.size() > 0)
        {
            // 添加图标
            position = trafficOverlays.get(trafficOverlays.size() / 2);
            // Set.add returns false for a key already drawn. An event with the same category and
            // points is then drawn only once until the next recenter, but its position is still
            // returned so callers can move the camera.
            if (!drawnEvents.add(overlayKey(statusInfo.eventOfCategory, trafficOverlays)))
            {
                return position;
            }
            addEventMarker(position, statusInfo.eventOfCategory,
                    statusInfo.content);
            // 事件有可能只有一个点
            if (trafficOverlays.size() > 1)
            {
                // This line is reached only with two or more points, because a polyline needs at
                // least two; a single-point event gets just a marker.
                PolylineOptions polylineOption = new PolylineOptions().width(10)
                        .color(0xFFFF2D55).points(trafficOverlays);
                baiduMap.addOverlay(polylineOption);
            }
        }
        return position;
    }

    private static String overlayKey(TrafficStatusInfo.EventOfCategory type,
            ArrayList<LatLng> points)
    {
        // The key is the category name followed by every point in order, for example
        // TRAFFICACCIDENT;31.2,121.4;31.3,121.5. The same points in a different order count as a
        // different event.
        StringBuilder key = new StringBuilder(String.valueOf(type));
        for (LatLng point : points)
        {
            key.append(';').append(point.latitude).append(',').append(point.longitude);
        }
        return key.toString();
    }

    /**
     * 查看某一项路况详情
     * @param trafficStatusInfo
     */
    public void showTrafficStatusInfo(TrafficStatusInfo trafficStatusInfo)
    {
        // 绘制路况覆盖物
        LatLng centerPosition = addTrafficOverlays(trafficStatusInfo);
        // A null position means the event had no usable coordinates, so the camera stays put.
        if (centerPosition != null)
        {
            baiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLng(centerPosition));
        }
    }
}
