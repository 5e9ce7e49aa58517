package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu location SDK's LocationClient, which can't be had here. A started client
 * reports, on the main thread, the place that these system properties give (the setting of the
 * stand-in): baidu.location.city (default 北京市; empty gives a fix without a city),
 * baidu.location.province, baidu.location.district, baidu.location.lat, baidu.location.lng
 * (default the centre of Beijing). It reports at once, and again every scan span until stopped.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fixTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fixTask);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fixTask);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks a started client for a fix now.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(fixTask);
        handler.post(fixTask);
        return 0;
    }

    private void deliver() {
        String city = System.getProperty("baidu.location.city", "北京市");
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", "39.915")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "116.404")),
                System.getProperty("baidu.location.province", city),
                city.length() == 0 ? null : city,
                System.getProperty("baidu.location.district", null));
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
