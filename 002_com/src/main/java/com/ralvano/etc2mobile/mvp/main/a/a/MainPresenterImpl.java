/*
 * Implements the main-screen presenter. While a view is attached, it listens for the off-line
 * broadcast handled by OffLineReceiver. Back-key events go to a double-click-exit helper.
 * loadTrafficStatus either requests traffic status for the given camera ids or, when none are
 * given and a city switch is pending, offers to move to the located city. loadTrafficStatus must
 * run before onKeyDown, because only it creates the key handler.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.mvp.main.a.MainPresenter;
import com.ralvano.etc2mobile.mvp.main.view.MainView;
import com.ralvano.etc2mobile.util.DoubleClickExit;
import com.ralvano.etc2mobile.util.TravelServiceHelper;

public class MainPresenterImpl extends MainPresenter {
    /**
     * Created in loadTrafficStatus; onKeyDown dereferences it, so it must exist before the first
     * key event.
     */
    private DoubleClickExit keyHandler;

    /**
     * One receiver per presenter, so the instance registered in attachView is the same one
     * detachView unregisters.
     */
    private BroadcastReceiver offLineReceiver = new OffLineReceiver(this);
    
    @Override
    public void attachView(MainView view, Context context) {
        super.attachView(view, context);
        // Pairs with unregisterReceiver in detachView. The filter admits only the off-line action
        // that OffLineReceiver checks for.
        this.context.registerReceiver(offLineReceiver,
                new IntentFilter("com.ralvano.etc2mobile.ACTION_NOTIFY_OFF_LINE"));
    }

    @Override
    public void detachView(boolean reserveView) {
        super.detachView(reserveView);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example on a second detach. Any exception is swallowed so detaching always
        // completes.
        try {
            context.unregisterReceiver(offLineReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyHandler.handleKey(keyCode, event);
    }

    @Override
    public void loadTrafficStatus(String cameraIds) {
        // A new instance on each call discards any double-press state held by the previous one.
        keyHandler = new DoubleClickExit();
        
        TravelServiceHelper cityManager = TravelServiceHelper.getInstance();
        // Camera ids take priority. The city prompt appears only when the ids are null or empty
        // and a city switch is pending; otherwise nothing happens.
        if (!TextUtils.isEmpty(cameraIds)) {
            // The ids are appended as a path segment, for example ids 12,34 give apiBaseUrl +
            // /v1/12,34.
            String url = AppConfig.apiBaseUrl + "/v1/" + cameraIds;
            // Shown before the request; TrafficStatusCallback hides it on both success and
            // failure.
            getView().showLoadingView();
            HttpRequestDao.get(context, url, new TrafficStatusCallback(this, TrafficStatusInfo.class));
        }else if(cityManager.isSwitchingCity()) {
            // Offer to switch from the selected city to the located one
            String fromCity = cityManager.getCurrentCity().CityName;
            String toCity = cityManager.getLocatedCity().CityName;
            String msg = "您当前选择的城市为" + fromCity +"，是否切换到" + toCity + "?";
            // Only the confirm button has a listener. The cancel button and the final argument are
            // null, so declining does not switch the city.
            getView().showDialog("提示", msg, true, "确定", new CityChangeListener(this, cityManager),
                    "取消", null ,null);
        }
    }
}
