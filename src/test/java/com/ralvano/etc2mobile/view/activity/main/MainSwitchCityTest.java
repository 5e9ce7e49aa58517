package com.ralvano.etc2mobile.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.MainScreenTestBase;
import com.ralvano.etc2mobile.MainTestSupport;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.util.CityManager;
import com.ralvano.etc2mobile.util.CommonUtil;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.view.ui.MyLetterListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainSwitchCityTest extends MainScreenTestBase {
    private TravelServiceHelper travel;

    @Before
    public void setUp() {
        travel = TravelServiceHelper.getInstance();
    }

    private SwitchCityActivity open() throws Exception {
        final SwitchCityActivity activity = open(SwitchCityActivity.class, null).get();
        Screens.waitFor(() -> !CityManager.getInstance().contacts.isEmpty());
        Screens.idle(100);
        return activity;
    }

    /** The located city shows; a hot city loads its weather and roads, is kept, and the screen closes. */
    @Test
    public void hotCitySwitchesToItsWeatherAndRoads() throws Exception {
        final SwitchCityActivity activity = open();
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.city_locate_state)).getText().toString());

        GridView hot = (GridView) activity.findViewById(R.id.hot_city_grid);
        assertEquals("上海", ((TextView) hot.getChildAt(1).findViewById(R.id.city_hot_text)).getText().toString());
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        Screens.waitFor(activity::isFinishing);

        assertEquals("101020100", travel.getCurrentCity().cityId);
        assertEquals("上海", travel.getWeatherRestrictInfo().o.f.c.c3);
        assertEquals("s1", travel.getTrafficData().content.get(0).id);
        assertTrue(PrefsUtil.getString("lastCityInfo").contains("101020100"));
        String device = CommonUtil.getDeviceKey(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> "101020100".equals(server.state().deviceCity(device)));
    }

    /** A city the server has no data for stays unselected: the screen stays open with a toast. */
    @Test
    public void cityWithoutServerDataKeepsTheCurrentCity() throws Exception {
        final SwitchCityActivity activity = open();
        GridView hot = (GridView) activity.findViewById(R.id.hot_city_grid);
        hot.performItemClick(hot.getChildAt(2), 2, 2);
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertEquals("101010100", travel.getCurrentCity().cityId);
    }

    /** Typing filters the cities by name or initial; a result is selected like a list city. */
    @Test
    public void searchFindsCitiesByNameAndInitial() throws Exception {
        final SwitchCityActivity activity = open();
        EditText search = (EditText) activity.findViewById(R.id.search_text);
        ListView results = (ListView) activity.findViewById(R.id.search_city_list);

        search.setText("s");
        Screens.idle(100);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("上海市", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.area)).getText().toString());

        search.setText("广州");
        Screens.idle(100);
        assertEquals(1, results.getAdapter().getCount());

        search.setText("拉萨");
        Screens.idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty_view).getVisibility());

        search.setText("上海");
        Screens.idle(100);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Screens.waitFor(activity::isFinishing);
        assertEquals("101020100", travel.getCurrentCity().cityId);
    }

    /** Touching a letter brings that letter's first city to the top of the list, below no header. */
    @Test
    public void letterJumpsToItsFirstCity() throws Exception {
        final SwitchCityActivity activity = open();
        MyLetterListView letters = (MyLetterListView) activity.findViewById(R.id.city_letter_list);
        ListView all = (ListView) activity.findViewById(R.id.all_city_list);
        float cy = letters.getHeight() * 2.5f / 26;
        MainTestSupport.touch(letters, android.view.MotionEvent.ACTION_DOWN, letters.getWidth() / 2f, cy);
        Screens.idle(100);

        assertEquals("C", ((TextView) activity.overlayText).getText().toString());
        View first = all.getChildAt(0);
        assertEquals("重庆市", ((TextView) first.findViewById(R.id.city_name)).getText().toString());
    }
}
