/*
 * Singleton that holds the current city's weather and restriction data and its traffic data,
 * fetches both over HTTP, and passes them to listeners on the main thread. init must run first: it
 * sets the context and the static main handler, restores the last city from preferences or looks
 * up a default city by name, registers the device for that city, starts both fetches and starts
 * location. Asynchronous callbacks store a result only if its city is still current, then notify
 * TravelDataListeners. Stored traffic data also (re)starts a five-second rotation that sends one
 * tip at a time to TrafficInfoListeners. switchCity fetches both datasets on a worker thread and
 * commits the new city only after both succeed.
 */
package com.ralvano.etc2mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.CityModel;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.entity.TrafficStatusData;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.entity.TravelServiceData;
import com.ralvano.etc2mobile.data.entity.WeatherRestrictInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.data.local.CityDao;

import org.apache.http.Header;
import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TravelServiceHelper
{
    /**
     * Only logs the outcome of the device registration; no state changes.
     */
    final class OnRegisterDevicePositionCallback extends ObjectResponseHandler<Object>
    {

        @Override
        public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
        {
            System.out.println("registerDevicePosition failed");
        }

        @Override
        public void onObjectSuccess(int statusCode, Header headers[], ErrorInfo errorInfo, Object obj)
        {
            // A response without an error object is logged as a failure.
            if (errorInfo == null)
            {
                LogUtil2.logInfo("registerDevicePosition failed");
                return;
            }
            if (errorInfo.errorCode == 0)
            {
                LogUtil2.logInfo("registerDevicePosition success");
                return;
            } else
            {
                LogUtil2.logInfo((new StringBuilder("registerDevicePosition failed. code: ")).append(errorInfo.errorCode).toString());
                return;
            }
        }

        OnRegisterDevicePositionCallback(Class<Object> entityClass)
        {
        	super(entityClass);
        }
    }

    /**
     * Keeps the city the request was made for, so a late response can be dropped if the current
     * city changed in the meantime.
     */
    final class OnWeatherRestrictCallback extends ObjectResponseHandler<WeatherRestrictInfo>
    {
        final CityModel city;

        @Override
        public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
        {
            Log.i("TravelServiceHelper", "\u83B7\u53D6\u5929\u6C14\u9650\u884C\u6570\u636E\u5931\u8D25");
            // A transport failure clears the stored info, while an error code in the body (below)
            // leaves the previous value in place.
            weatherRestrictInfo = null;
        }

        @Override
        public void onObjectSuccess(int statusCode, Header headers[], ErrorInfo errorInfo, WeatherRestrictInfo weatherInfo)
        {
            if (errorInfo == null || errorInfo.errorCode != 0)
            {
                Log.i("TravelServiceHelper", "\u83B7\u53D6\u5929\u6C14\u9650\u884C\u6570\u636E\u5931\u8D25");
                return;
            } else
            {
                Log.i("TravelServiceHelper", "\u83B7\u53D6\u5929\u6C14\u9650\u884C\u6570\u636E\u6210\u529F");
                // Drops the result when the user has switched to another city since this request,
                // so old data never replaces the new city's.
                if (isSwitchedAwayFrom(city))
                {
                    return;
                }
                weatherRestrictInfo = weatherInfo;
                // Listeners receive the request's city along with the data, posted to the main
                // thread.
                notifyTravelData(city, weatherRestrictInfo, true);
                return;
            }
        }

        OnWeatherRestrictCallback(Class<WeatherRestrictInfo> entityClass, CityModel cityModel)
        {
            super(entityClass);
            city = cityModel;
        }
    }

    final class OnGetTrafficStatusCallback extends ObjectResponseHandler<TrafficStatusData>
    {
        final CityModel city;

        @Override
        public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
        {
            Log.i("TravelServiceHelper", "\u83B7\u53D6\u8DEF\u51B5\u6570\u636E\u5931\u8D25");
            // Clearing the data stops the rotation: its next tick finds no data, shows the default
            // tip once and does not reschedule.
            trafficData = null;
        }

        @Override
        public void onObjectSuccess(int statusCode, Header headers[], ErrorInfo errorInfo, TrafficStatusData trafficStatus)
        {
            if (errorInfo == null || errorInfo.errorCode != 0)
            {
                Log.i("TravelServiceHelper", "\u83B7\u53D6\u8DEF\u51B5\u6570\u636E\u5931\u8D25");
                return;
            } else
            {
                Log.i("TravelServiceHelper", "\u83B7\u53D6\u8DEF\u51B5\u4FE1\u606F\u6210\u529F");
                if (isSwitchedAwayFrom(city))
                {
                    return;
                }
                trafficData = trafficStatus;
                // Restarts the rotation with the new list; the static index carries over and wraps
                // to 0 only if it is past the new list's end.
                startTrafficTips();
                notifyTravelData(city, trafficData, true);
                return;
            }
        }

        OnGetTrafficStatusCallback(Class<TrafficStatusData> entityClass, CityModel cityModel)
        {
            super(entityClass);
            city = cityModel;
        }
    }

    /**
     * Fetches weather and then traffic for a chosen city on a worker thread, blocking on each
     * request. A failure before both responses check out leaves currentCity and the stored data
     * unchanged and reports status -1.
     */
    final class SwitchTravelCityThread extends Thread
    {

        @Override
        public void run()
        {
            // 0 means success unless the catch below overwrites it.
            status = 0;
            try
            {
                String s = String.valueOf(ApiUrls.weatherRestrictDataUrl) + "/" + city.areaId + "/" + city.cityId;
                HttpUtil.RequestParams params = new HttpUtil.RequestParams();
                params.putParam("interval", "30");
                String s2 = HttpUtil.sendRequest("GET", s, params);
                // A response without an error object throws a NullPointerException on the next
                // line, which the catch turns into status -1.
                ResponseObjectData weatherResponse = (ResponseObjectData)JsonUtil.fromJsonRef(s2, new TypeReference<ResponseObjectData<WeatherRestrictInfo>>() { });
                if (weatherResponse.error.errorCode != 0)
                {
                    // Throwing jumps to the shared failure path, so the traffic request is
                    // skipped.
                    throw new RuntimeException("");
                }
                String s1 = String.valueOf(ApiUrls.roadNewQueryAltUrl) + "/" + city.cityId;
                ResponseObjectData trafficResponse = (ResponseObjectData)JsonUtil.fromJsonRef(HttpUtil.sendRequest("GET", s1, null), new TypeReference<ResponseObjectData<TrafficStatusData>>() { });
                if (trafficResponse.error.errorCode != 0)
                {
                    throw new RuntimeException("");
                }
                // The new city is committed only here, after both responses returned error code 0.
                currentCity = city;
                // The prompt to switch to the located city stays only while the two differ.
                switchingCity = locatedCity != null && !locatedCity.cityId.equals(city.cityId);
                // init reads this JSON back at the next start to restore the city.
                PrefsUtil.putString("lastCityInfo", JsonUtil.toJson(currentCity));
                trafficData = (TrafficStatusData)trafficResponse.data;
                weatherRestrictInfo = (WeatherRestrictInfo)weatherResponse.data;
                // Both fields are set before the notifications are posted, so listeners that read
                // the getters see the new data.
                startTrafficTips();
                notifyTravelData(city, (TravelServiceData)weatherResponse.data, true);
                notifyTravelData(city, (TravelServiceData)trafficResponse.data, true);
            }
            catch (Exception exception)
            {
                status = -1;
                LogUtil2.logErrorTagged("TravelServiceHelper", "SwitchTravelCityThread error.", exception);
            }
            // The result is delivered on the main thread whether the switch succeeded or not;
            // registration then uses currentCity, which after a failure is still the previous
            // city.
            com.ralvano.etc2mobile.util.TravelServiceHelper.mainHandler.post(new Runnable() {
                @Override
                public void run()
                {
                    if (callback != null)
                    {
                        callback.onSwitchCityResult(status, "");
                    }
                    TravelServiceHelper.this.registerDevicePosition(CommonUtil.getDeviceKey(TravelServiceHelper.this.context), TravelServiceHelper.this.currentCity.cityId);
                }
            });
        }

        /**
         * Written on the worker thread before the posted runnable reads it.
         */
        int status;
        private CityModel city;
        private int type;
        SwitchTravelCityCallback callback;
    	
        public SwitchTravelCityThread(int type, CityModel city, SwitchTravelCityCallback callback)
        {
            super();
            this.type = type;
            this.callback = callback;
            this.city = city;
        }
    }

    /**
     * Receives 0 for success or -1 for failure, with an empty message in every shown call, on the
     * main thread.
     */
    public static interface SwitchTravelCityCallback
    {

        public abstract void onSwitchCityResult(int i, String s);
    }


    /**
     * Created lazily by getInstance.
     */
    private static TravelServiceHelper instance;
    /**
     * Index of the next tip in the rotation; static, so it survives new data sets and is reset
     * only when it runs past the list.
     */
    static int currentTrafficIndex;
    List<TravelDataListener> travelListeners;
    public BDLocationListener locationListener;
    LocationClient locationClient;
    BDLocation location;
    /**
     * True while the located city differs from the current one; set by the location listener and
     * recomputed after a switch.
     */
    boolean switchingCity;
    private BroadcastReceiver cityChangeReceiver;
    Context context;
    CityModel currentCity;
    TrafficStatusData trafficData;
    WeatherRestrictInfo weatherRestrictInfo;
    private static ArrayList<String> tagsOne=new ArrayList<String>();
    private static ArrayList<String> tagsTwo=new ArrayList<String>();
    /**
     * Null until init runs, so the fetch callbacks, notifyTravelData, startTrafficTips and
     * addTrafficListener depend on init having been called.
     */
    static Handler mainHandler;
    /**
     * City from the latest location fix that the local city table recognised, with the fix's
     * coordinates.
     */
    CityModel locatedCity;
    /**
     * Located city that differs from the current one and awaits a switch.
     */
    CityModel pendingCity;
    
    /**
     * Static list shared by the rotation task and the add and remove methods.
     */
    static ArrayList<TrafficInfoListener> trafficListeners = new ArrayList<TrafficInfoListener>();
    Runnable trafficTipTask;

    /**
     * Builds the location listener and the rotation task; context and handler are not available
     * until init.
     */
    private TravelServiceHelper()
    {
        travelListeners = new ArrayList<TravelDataListener>();
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation)
            {
                // A null fix is only logged and the client keeps running.
                if(bdLocation==null)
                {
            	Log.i("TravelServiceHelper", "onReceiveLocation: "+bdLocation);
                }
                else
                {
                // Stopping after the first non-null fix means location is taken once per start
                // despite the 5-second scan span set in init.
                locationClient.stop();
                location = bdLocation;
                Log.i("TravelServiceHelper", (new StringBuilder("onReceiveLocation [district: ")).append(bdLocation.getDistrict()).append(", city: ").append(bdLocation.getCity()).append(", province: ").append(bdLocation.getProvince()).append("]").toString());
                if (bdLocation.getCity() != null)
                {
                	//根据百度地图获取的city查找城市
                	CityModel citybd=new CityDao(context).findCity(bdLocation.getCity());
                	// A city name missing from the local table leaves locatedCity unchanged; only
                	// the raw location is kept.
                	if(citybd!=null){
                	locatedCity = citybd;
                    locatedCity.latitude=String.valueOf(bdLocation.getLatitude());
                    locatedCity.longitude=String.valueOf(bdLocation.getLongitude());
                    // Only when no city is current yet is the located city adopted and fetched
                    // directly.
                    if (currentCity == null){
                        currentCity = locatedCity;
                        //天气限行数据 
                        fetchWeatherRestrict(currentCity);
                        //道路信息
                        fetchTrafficStatus(currentCity);
                    }
                    else  if (!currentCity.cityId.equals((citybd).cityId))
                        {
                            switchingCity = true;
                            pendingCity = citybd;
                            Log.i("TravelServiceHelper", "isSwitchCity true");
                        }                	
                	}
                   
                }
             }
            }
        };
        //每5秒轮播一条路况提示，没有数据时显示默认提示
        trafficTipTask = new Runnable() {
            @Override
            public void run()
            {
                // Rotates only while there is a non-empty list and at least one listener;
                // otherwise it falls through to the default tip.
                if (trafficData != null && trafficData.content != null && trafficData.content.size() != 0 && trafficListeners.size() != 0)
                {
                    TrafficStatusInfo trafficInfo;
                    // Example: with three items the index goes 0, 1, 2; at 3 it is not less than
                    // the size, so it wraps back to 0.
                    if (trafficData.content.size() > currentTrafficIndex)
                    {
                        currentTrafficIndex = currentTrafficIndex;
                    } else
                    {
                        currentTrafficIndex = 0;
                    }
                    trafficInfo = trafficData.content.get(currentTrafficIndex++);
                    for (Iterator iterator = trafficListeners.iterator(); iterator.hasNext();)
                    {
                        TrafficInfoListener listener = (TrafficInfoListener)iterator.next();
                        listener.onTrafficInfoChange(trafficInfo);
                    }

                    // Only this branch reschedules, so the rotation ends once data or listeners
                    // are gone until startTrafficTips posts it again.
                    mainHandler.postDelayed(trafficTipTask, 5000L);
                } else
                {
                    // Sends the default tip once to every listener, without rescheduling.
                    for (Iterator iterator = trafficListeners.iterator(); iterator.hasNext();)
                    {
                        TrafficInfoListener listener = (TrafficInfoListener)iterator.next();
                        listener.onTrafficInfoChange(new TrafficStatusInfo("暂无出行提示信息"));
                    }

                }
            }            
        };
        cityChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context1, Intent intent)
            {
                if (intent != null && currentCity != null && currentCity.cityId.equals(intent.getStringExtra("cityId")))
                {
                }
            }
        };
    }
    
    /**
     * Posts to the main handler so listeners always run on the main thread, even when called from
     * the switch thread.
     */
    private void notifyTravelData(final CityModel city, final TravelServiceData data, final boolean notifyFlag)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                for (Iterator iterator = travelListeners.iterator(); iterator.hasNext();)
                {
                    TravelDataListener listener = (TravelDataListener)iterator.next();
                    listener.onTravelDataChange(city, data, notifyFlag);
                }

            }
        });
    }

    //向后台注册设备所在城市
    final void registerDevicePosition(String  s, String s1)
    {
    	//s是deviceId和appid的md5标志，s1是cityId
        String url = (new StringBuilder(String.valueOf(ApiUrls.pushRegisterUrl))).append(s).append("/").append(s1).toString();
        LogUtil2.logInfo((new StringBuilder("registerDevicePosition channelId: ")).append(s).append(", cityId: ").append(s1).toString());
        // The result only reaches the logging callback.
        HttpRequestDao.get(context, url, new OnRegisterDevicePositionCallback(Object.class));
    }
    //展示路况轮播
    final void startTrafficTips()
    {
        // Without data nothing is posted, so a listener added before the first traffic response
        // receives no tip until data arrives.
        if (trafficData != null)
        {
            // Removing first keeps a single rotation chain; otherwise each call would add another
            // chain ticking every five seconds.
            mainHandler.removeCallbacks(trafficTipTask);
            mainHandler.post(trafficTipTask);
        }
    }

    /**
     * Returns immediately; the outcome reaches the callback on the main thread.
     */
    public void switchCity(int i, CityModel cityModel, SwitchTravelCityCallback callback)
    {
        (new SwitchTravelCityThread(i, cityModel, callback)).start();
    }

    public void init(Context context1)
    {
        // Must run before any fetch or listener call, since context and the main handler are set
        // here.
        context = context1;
        mainHandler = new Handler(Looper.getMainLooper());
        String s = PrefsUtil.getString("lastCityInfo");
        // An empty preference or JSON that parses to null falls back to the default city looked up
        // by name.
        if (TextUtils.isEmpty(s) || (currentCity = JsonUtil.fromJson(s, CityModel.class)) == null)
        {
            currentCity = new CityDao(context).findCity("北京");
        }
        // Registration and both fetches are asynchronous; their results arrive later through the
        // callbacks.
        registerDevicePosition(CommonUtil.getDeviceKey(context), currentCity.cityId);
       
        //天气的接口
        fetchWeatherRestrict(currentCity);
        //道路信息
        fetchTrafficStatus(currentCity);
        
      //定位服务
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setIsNeedAddress(true);//获得附近详细地址信息
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(5000);//每隔5s获取一次定位信息
        locationOption.setOpenGps(true);
        locationClient = new LocationClient(context);
        locationClient.setLocOption(locationOption);
        // The listener is registered before start so the first fix is delivered.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        
    }

    public void addTrafficListener(TrafficInfoListener listener)
    {
        trafficListeners.add(listener);
        // Restarting the rotation sends a tip right away to every listener, including the new one.
        startTrafficTips();
    }
    public void addTravelListener(TravelDataListener listener)
    {
        // Stored data is not replayed, so a new listener hears only later notifications and should
        // read the getters for the current state.
        travelListeners.add(listener);
    }
    //从天气接口获取天气数据
    public void fetchWeatherRestrict(CityModel cityModel)
    {
    	// The interval goes in the query string here, while the switch thread passes it as a
    	// request parameter.
    	String interfaceUrl = (new StringBuilder(String.valueOf(ApiUrls.weatherRestrictDataUrl))).append("/").append(cityModel.areaId).append("/").append(cityModel.cityId).append("?interval=30").toString();
        HttpRequestDao.get(context, interfaceUrl, new OnWeatherRestrictCallback(WeatherRestrictInfo.class, cityModel));
    }
    
    /**
     * Refreshes traffic only; weather and restriction data are not refetched.
     */
    public void reloadCurrentCity(){
    	if(getInstance().currentCity!=null){
    		getInstance().fetchTrafficStatus(getInstance().currentCity);
    	}

    }
    public void removeTrafficListener(TrafficInfoListener listener)
    {
        trafficListeners.remove(listener);
        //没有监听者时停止轮播
        if (trafficListeners.size() == 0)
        {
            // Stops the rotation when the last listener leaves; the task would otherwise still
            // tick and skip the data branch.
            mainHandler.removeCallbacks(trafficTipTask);
        }
    }

    public void removeTravelListener(TravelDataListener listener)
    {
        travelListeners.remove(listener);
    }

    /** True when the shown city was switched to another since a request for this one was sent. */
    private boolean isSwitchedAwayFrom(CityModel city)
    {
        // A null on either side counts as not switched, so the response is kept.
        return currentCity != null && city != null && !currentCity.cityId.equals(city.cityId);
    }
    //从道路接口获取数据
    public void fetchTrafficStatus(CityModel cityModel)
    {
        // Same endpoint the switch thread queries, with the city ID as the last path segment.
        String roadApiUrl = (new StringBuilder(String.valueOf(ApiUrls.roadNewQueryAltUrl))).append("/").append(cityModel.cityId).toString();
        HttpRequestDao.get(context, roadApiUrl, new OnGetTrafficStatusCallback(TrafficStatusData.class, cityModel));
    }
    /**
     * Set by the location listener when the located city differs; a switch clears it once the
     * current city is the located one.
     */
    public boolean isSwitchingCity()
    {
        return switchingCity;
    }
    public CityModel getCurrentCity()
    {
        return currentCity;
    }

    public CityModel getLocatedCity()
    {
        return locatedCity;
    }

    public BDLocation getLocation()
    {
        return location;
    }
    /**
     * Double-checked locking creates one instance; it does not call init, which callers must do
     * themselves.
     */
    public static TravelServiceHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (TravelServiceHelper.class)
            {
                if (instance == null)
                {
                    instance = new TravelServiceHelper();
                }
            }
        }
        return instance;
    }
    public TrafficStatusData getTrafficData()
    {
        return trafficData;
    }

    public WeatherRestrictInfo getWeatherRestrictInfo()
    {
        return weatherRestrictInfo;
    }

    /**
     * Called on the main thread with the city the data belongs to; data is WeatherRestrictInfo or
     * TrafficStatusData, and notifyFlag is true in every shown call.
     */
    public static interface TravelDataListener
    {
        public abstract void onTravelDataChange(CityModel city, TravelServiceData data, boolean notifyFlag);
    }

    /**
     * Called on the main thread with one traffic tip every five seconds, or with a default tip
     * when there is nothing to rotate.
     */
    public static interface TrafficInfoListener
    {
        public abstract void onTrafficInfoChange(TrafficStatusInfo trafficInfo);
    }	
    
}
