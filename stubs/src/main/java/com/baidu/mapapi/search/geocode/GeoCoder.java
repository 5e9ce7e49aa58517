/*
 * Stand-in for the Baidu map SDK's geocoder (com.baidu.mapapi.search.geocode), which can't be
 * had here: only the members the app calls. It finds an address from a small table of the
 * districts of the cities the app serves, instead of Baidu's search service.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Looks up the place of an address. As with the SDK, the answer reaches the listener later, on
 * the main thread. An address is found when it names a district of the table (within the query's
 * city when one is given); the answer is the district's centre. Otherwise the answer carries no
 * location.
 */
public class GeoCoder {

    /** City name, then district name to {latitude, longitude} (bd09ll). */
    private static final Map<String, Map<String, double[]>> PLACES = new LinkedHashMap<String, Map<String, double[]>>();

    static {
        Map<String, double[]> beijing = new LinkedHashMap<String, double[]>();
        beijing.put("东城区", new double[] {39.935, 116.422});
        beijing.put("西城区", new double[] {39.918, 116.372});
        beijing.put("朝阳区", new double[] {39.927, 116.450});
        beijing.put("海淀区", new double[] {39.966, 116.305});
        beijing.put("丰台区", new double[] {39.865, 116.293});
        beijing.put("石景山区", new double[] {39.911, 116.229});
        beijing.put("通州区", new double[] {39.915, 116.663});
        beijing.put("顺义区", new double[] {40.136, 116.661});
        beijing.put("昌平区", new double[] {40.226, 116.238});
        beijing.put("大兴区", new double[] {39.733, 116.348});
        beijing.put("房山区", new double[] {39.754, 116.149});
        beijing.put("门头沟区", new double[] {39.946, 116.108});
        PLACES.put("北京", beijing);
        Map<String, double[]> tianjin = new LinkedHashMap<String, double[]>();
        tianjin.put("和平区", new double[] {39.123, 117.221});
        tianjin.put("河西区", new double[] {39.115, 117.229});
        tianjin.put("南开区", new double[] {39.144, 117.157});
        tianjin.put("滨海新区", new double[] {39.009, 117.717});
        PLACES.put("天津", tianjin);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Starts a look-up; false when the query has no address. */
    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null || option.address.length() == 0) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult(option.address, find(option.city, option.address));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Ends the look-ups: an answer still under way reaches no listener. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static LatLng find(String city, String address) {
        for (Map.Entry<String, Map<String, double[]>> place : PLACES.entrySet()) {
            if (city != null && city.length() > 0 && !city.startsWith(place.getKey())) {
                continue;
            }
            for (Map.Entry<String, double[]> district : place.getValue().entrySet()) {
                if (address.contains(district.getKey())) {
                    return new LatLng(district.getValue()[0], district.getValue()[1]);
                }
            }
        }
        return null;
    }
}
