package com.ralvano.etc2mobile.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.MainScreenTestBase;
import com.ralvano.etc2mobile.MainTestSupport;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryActivity;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusActivity;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.ui.AutoScrollTextView;
import com.ralvano.etc2mobile.view.ui.autoscroll.AutoScrollViewPager;
import com.ralvano.etc2mobile.view.ui.draggrid.DynamicGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainHomeTest extends MainScreenTestBase {



    private MainActivity openMain() {
        return open(MainActivity.class, null).get();
    }


    private static void center(View cell, int action, View grid) {
        MainTestSupport.touch(grid, action, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
    }

    /** The server's adverts for all or Android show their pictures after the weather page; a tap opens the advert; they are cached. */
    @Test
    public void advertsComeFromServerOpenTheirPageAndAreCached() throws Exception {
        MainActivity main = openMain();
        final AutoScrollViewPager pager = (AutoScrollViewPager) main.findViewById(R.id.scroll_viewpager);
        // 3 of the 4 adverts (iOS dropped), plus the pager's two wrap-around pages.
        Screens.waitFor(() -> pager.getAdapter().getCount() == 5);
        assertEquals("北京", ((TextView) pager.findViewById(R.id.weather_city)).getText().toString());

        pager.setCurrentItem(2, false);
        Screens.waitFor(() -> Screens.colourAt(pager) == 0xFF2E8B57); // ad1.png
        MainTestSupport.tap(pager, 10, 10);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("推荐资讯", web.getStringExtra("title"));
        assertEquals(AppConfig.apiBaseUrl + "/static/news/1.html", web.getStringExtra("url"));

        Screens.stopServer();
        MainActivity again = openMain();
        assertEquals(5, ((AutoScrollViewPager) again.findViewById(R.id.scroll_viewpager)).getAdapter().getCount());
    }

    /** The weather page opens the three-day forecast and the five-week restriction calendar. */
    @Test
    public void weatherPageOpensForecastAndRestrictions() throws Exception {
        MainActivity main = openMain();
        final AutoScrollViewPager pager = (AutoScrollViewPager) main.findViewById(R.id.scroll_viewpager);
        Screens.waitFor(() -> pager.getAdapter().getCount() == 5);

        pager.findViewById(R.id.weather_model).performClick();
        PopupWindow forecast = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(forecast.isShowing());
        // Day two of the seed: 01 多云, wind 7 西北风, power 2 4-5级, 10° / -3°.
        View content = forecast.getContentView();
        assertEquals("多云 西北风4-5级", ((TextView) content.findViewById(R.id.second_tq)).getText().toString());
        assertEquals("10° / -3°", ((TextView) content.findViewById(R.id.second_wd)).getText().toString());
        assertEquals("较适宜", ((TextView) content.findViewById(R.id.first_cl)).getText().toString());
        content.performClick();
        Screens.idle(1100);
        assertTrue(!forecast.isShowing());

        pager.findViewById(R.id.restrict_model).performClick();
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(calendar.isShowing());
        int rules = 0;
        android.view.ViewGroup week = (android.view.ViewGroup) calendar.getContentView().findViewById(R.id.group_week_1);
        assertEquals(7, week.getChildCount());
        for (int g : new int[]{R.id.group_week_1, R.id.group_week_2}) {
            android.view.ViewGroup row = (android.view.ViewGroup) calendar.getContentView().findViewById(g);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i).findViewById(R.id.rule_01).getVisibility() == View.VISIBLE) {
                    rules++;
                }
            }
        }
        // The server sends the restricted weekdays of the coming week.
        assertTrue(rules > 0);
    }

    /** The ticker shows the city's pinned event first; a tap opens it on the map, the next follows in 5 s. */
    @Test
    public void tickerShowsRoadEventsAndOpensTheMap() throws Exception {
        MainActivity main = openMain();
        final AutoScrollTextView ticker = (AutoScrollTextView) main.findViewById(R.id.auto_text_view);
        Screens.waitFor(() -> "京港澳高速杜家坎收费站施工".contentEquals(ticker.getText()));
        ticker.performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(TrafficStatusActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("r2", ((TrafficStatusInfo) map.getSerializableExtra("statusInfo")).id);
        Screens.idle(5000);
        assertEquals("京藏高速进京方向拥堵", ticker.getText().toString());
    }

    /** Taps open functions (login first where needed); a drag reorders; the red badge moves an icon to More; all kept. */
    @Test
    public void functionGridOpensReordersAndMovesIcons() throws Exception {
        ActivityController<MainActivity> c = open(MainActivity.class, null);
        MainActivity main = c.get();
        DynamicGridView grid = (DynamicGridView) main.findViewById(R.id.dynamic_grid);
        assertEquals("[通行明细, 月结单, 充值, 服务网点, 产品, 卡查询, 申请办卡, 更多]", MainTestSupport.iconNames(grid).toString());

        grid.performItemClick(grid.getChildAt(5), 5, 5);
        assertEquals(CardQueryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Long-press 通行明细 and drag it onto 充值.
        center(grid.getChildAt(0), MotionEvent.ACTION_DOWN, grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        center(grid.getChildAt(1), MotionEvent.ACTION_MOVE, grid);
        center(grid.getChildAt(2), MotionEvent.ACTION_MOVE, grid);
        center(grid.getChildAt(2), MotionEvent.ACTION_UP, grid);
        Screens.idle(100);
        assertEquals("[月结单, 充值, 通行明细, 服务网点, 产品, 卡查询, 申请办卡, 更多]", MainTestSupport.iconNames(grid).toString());

        // Long-press 产品 without moving: its red badge shows; tapping it sends 产品 to More.
        center(grid.getChildAt(4), MotionEvent.ACTION_DOWN, grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(4), 4, 4);
        center(grid.getChildAt(4), MotionEvent.ACTION_UP, grid);
        View badge = grid.getChildAt(4).findViewById(R.id.icon_action);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        Screens.idle(100);
        assertEquals("产品已从首页移除", ShadowToast.getTextOfLatestToast());
        assertEquals("[月结单, 充值, 通行明细, 服务网点, 卡查询, 申请办卡, 更多]", MainTestSupport.iconNames(grid).toString());

        c.pause();
        assertEquals("2,1,3,4,0,10,", PrefsUtil.getString("customIcons"));
        assertEquals("6,7,9,11,5,", PrefsUtil.getString("moreIcons"));
        c.resume();
    }
}
