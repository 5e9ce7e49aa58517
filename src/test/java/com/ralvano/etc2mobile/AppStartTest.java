package com.ralvano.etc2mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.ralvano.etc2mobile.mvp.main.view.impl.GuideActivity;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.mvp.main.view.impl.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** With no server the version check fails; the splash goes on to the guide, then the main screen. */
    @Test
    public void launcherLeadsThroughTheGuideToTheThreeTabs() throws Exception {
        final Activity splash = Screens.launch();
        assertTrue(splash instanceof SplashActivity);
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Activity guide = Screens.next(splash);
        assertTrue(guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        guide.findViewById(R.id.main_page).performClick();

        Activity main = Screens.next(guide);
        assertTrue(main instanceof MainActivity);
        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabhost);
        String[] names = {"首页", "路况", "我的"};
        int[] tabViews = {R.id.dynamic_grid, R.id.map_view, R.id.list_view};
        for (int i = 2; i >= 0; i--) {
            tabs.setCurrentTab(i);
            Screens.idle(100);
            assertEquals(names[i], tabs.getCurrentTabTag());
            assertTrue(main.findViewById(tabViews[i]).isShown());
        }
    }
}
