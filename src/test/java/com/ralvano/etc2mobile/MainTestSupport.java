package com.ralvano.etc2mobile;

import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralvano.etc2mobile.util.CityManager;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.util.TravelServiceHelper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the start-screen, home and traffic tests: fresh app singletons and touches.
 */
public final class MainTestSupport {

    private MainTestSupport() {
    }

    /**
     * The app's singletons outlive a test in the same sandbox: drops them and runs the travel
     * set-up again, as the Application does, now that the test's server runs. Waits for the
     * city's weather and road events.
     */
    public static TravelServiceHelper freshTravel() throws Exception {
        set(TravelServiceHelper.class, "instance", null);
        ((List<?>) get(TravelServiceHelper.class, "trafficListeners")).clear();
        set(TravelServiceHelper.class, "currentTrafficIndex", 0);
        set(IconManager.class, "customIcons", null);
        set(IconManager.class, "moreIcons", null);
        set(CityManager.class, "instance", null);
        final TravelServiceHelper helper = TravelServiceHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication());
        Screens.waitFor(() -> helper.getTrafficData() != null && helper.getWeatherRestrictInfo() != null
                && helper.getLocatedCity() != null);
        return helper;
    }

    /** The names an icon grid shows, in order. */
    public static List<String> iconNames(GridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names.add(((TextView) cell.findViewById(R.id.icon_name)).getText().toString());
        }
        return names;
    }

    /** A tap (down and up) at a point of the view, in its own coordinates. */
    public static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    public static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
