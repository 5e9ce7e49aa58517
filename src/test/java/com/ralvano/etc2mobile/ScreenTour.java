package com.ralvano.etc2mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command (mvn test -Dtest=ScreenTour): starts the backend's stand-in, launches
 * the app and follows its first screens, writing a picture of each into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTour {

    @After
    public void stopServer() {
        Screens.stopServer();
    }

    @Test
    public void tour() throws Exception {
        Screens.startServer();
        final Activity splash = Screens.launch();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Screens.picture(splash, "01-splash-update");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Activity guide = Screens.next(splash);
        Screens.picture(guide, "02-guide");
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        Screens.idle(500);
        Screens.picture(guide, "03-guide-last");
        guide.findViewById(R.id.main_page).performClick();

        Activity main = Screens.next(guide);
        Screens.idle(3000);
        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabhost);
        String[] names = {"04-home", "05-traffic", "06-mine"};
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentTab(i);
            Screens.idle(500);
            Screens.picture(main, names[i]);
        }
    }
}
