package com.ralvano.etc2mobile.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.ralvano.etc2mobile.MainTestSupport;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.local.CityDao;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.JsonUtil;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusActivity;
import com.ralvano.etc2mobile.view.ui.AutoScrollTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        Screens.stopServer();
    }

    private ActivityController<MainActivity> open(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(c);
        Screens.idle(100);
        return c;
    }

    /** A push's "uri" naming a road event with coordinates opens that event on the map. */
    @Test
    public void pushedRoadEventOpensOnTheMap() throws Exception {
        MainTestSupport.freshTravel();
        final MainActivity main = open(new Intent().putExtra("uri", "travel/road-events/r2")).get();
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(TrafficStatusActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("r2", ((TrafficStatusInfo) map.getSerializableExtra("statusInfo")).id);
    }

    /** Located elsewhere, the main screen offers the located city once; accepting switches to it. */
    @Test
    public void locatedCityIsOfferedUntilSwitched() throws Exception {
        System.setProperty("baidu.location.city", "上海市");
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
        final TravelServiceHelper travel = MainTestSupport.freshTravel();
        open(null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前选择的城市为北京市，是否切换到上海市?",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "101020100".equals(travel.getCurrentCity().cityId));

        ShadowAlertDialog.reset();
        open(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** After the prompt's switch to 北京 and its two road events, the ticker still changes once per 5 s. */
    @Test
    public void tickerKeepsItsIntervalAfterTheLocatedCitySwitch() throws Exception {
        PrefsUtil.putString("lastCityInfo", JsonUtil.toJson(new CityDao(RuntimeEnvironment.getApplication()).findCity("上海")));
        MainTestSupport.freshTravel();
        final AutoScrollTextView ticker = (AutoScrollTextView) open(null).get().findViewById(R.id.auto_text_view);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> ticker.getText().toString().startsWith("京"));
        String shown = ticker.getText().toString();
        Screens.idle(5000);
        assertNotEquals(shown, ticker.getText().toString());
    }

    /** The forced-offline broadcast drops the saved login and tells the user on the main screen. */
    @Test
    public void forcedOfflineIsShown() throws Exception {
        MainTestSupport.freshTravel();
        PrefsUtil.putString("loginProperty", "{}");
        ActivityController<MainActivity> c = open(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ralvano.etc2mobile.ACTION_NOTIFY_OFF_LINE"));
        Screens.idle(100);
        assertNull(PrefsUtil.getString("loginProperty"));
        Intent relaunch = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        c.newIntent(relaunch);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前账号在其它设备上登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
