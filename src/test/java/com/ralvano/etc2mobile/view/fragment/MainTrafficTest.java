package com.ralvano.etc2mobile.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ralvano.etc2mobile.MainScreenTestBase;
import com.ralvano.etc2mobile.MainTestSupport;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.data.entity.TrafficStatusInfo;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.TravelServiceHelper;
import com.ralvano.etc2mobile.view.activity.main.SwitchCityActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusActivity;
import com.ralvano.etc2mobile.view.activity.main.TrafficStatusListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTrafficTest extends MainScreenTestBase {
    private TravelServiceHelper travel;

    @Before
    public void setUp() {
        travel = TravelServiceHelper.getInstance();
    }



    private static List<ImageView> markers(MapView map) {
        List<ImageView> markers = new ArrayList<ImageView>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof ImageView) {
                markers.add((ImageView) map.getChildAt(i));
            }
        }
        return markers;
    }

    /** The traffic tab centres the city's map, marks each event, shows its text on a tap and zooms. */
    @Test
    public void trafficTabMarksEventsOnTheCityMap() throws Exception {
        MainActivity main = open(MainActivity.class, null).get();
        ((TabHost) main.findViewById(R.id.main_tabhost)).setCurrentTab(1);
        Screens.idle(100);
        MapView map = (MapView) main.findViewById(R.id.map_view);
        assertEquals("北京市", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
        // The published events: a road works (marked) and a jam (a line only); the revoked one is not served.
        List<ImageView> markers = markers(map);
        assertEquals(1, markers.size());

        markers.get(0).performClick();
        Screens.idle(100);
        TextView address = (TextView) map.findViewById(R.id.address);
        assertTrue(address.isShown());
        assertTrue(address.getText().toString().length() > 0);
        address.performClick();
        assertEquals(null, map.findViewById(R.id.address));

        float zoom = map.getMap().getMapStatus().zoom;
        main.findViewById(R.id.zoomin).performClick();
        assertEquals(zoom + 1, map.getMap().getMapStatus().zoom, 0.01);
        main.findViewById(R.id.zoomout).performClick();
        main.findViewById(R.id.zoomout).performClick();
        assertEquals(zoom - 1, map.getMap().getMapStatus().zoom, 0.01);

        main.findViewById(R.id.city_view).performClick();
        assertEquals(SwitchCityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.status_view).performClick();
        assertEquals(TrafficStatusListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The event screen draws the event it is given, or the one its "uri" names, with a back button. */
    @Test
    public void eventScreenShowsGivenOrFetchedEvent() throws Exception {
        TrafficStatusInfo given = new TrafficStatusInfo("事故");
        given.id = "x1";
        given.content = "东三环国贸桥北向南追尾";
        given.eventOfCategory = TrafficStatusInfo.EventOfCategory.TRAFFICACCIDENT;
        TrafficStatusInfo.Coordinate point = new TrafficStatusInfo.Coordinate();
        point.x = "116.461";
        point.y = "39.909";
        given.coordinateList = new ArrayList<TrafficStatusInfo.Coordinate>();
        given.coordinateList.add(point);
        TrafficStatusActivity shown = open(TrafficStatusActivity.class,
                new Intent().putExtra("statusInfo", given)).get();
        MapView map = (MapView) shown.findViewById(R.id.map_view);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.back).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.city_view).getVisibility());
        // The city's marked event and the given one; the map is centred on the given one.
        List<ImageView> markers = markers(map);
        assertEquals(2, markers.size());
        assertEquals(39.909, map.getMap().getMapStatus().target.latitude, 1e-6);
        markers.get(1).performClick();
        assertEquals(given.content, ((TextView) map.findViewById(R.id.address)).getText().toString());

        final TrafficStatusActivity fetched = open(TrafficStatusActivity.class,
                new Intent().putExtra("uri", "v1/travel/road-events/r2")).get();
        final MapView map2 = (MapView) fetched.findViewById(R.id.map_view);
        // The fetched event is the city's marked one: the map is centred on it, drawn once.
        Screens.waitFor(() -> Math.abs(map2.getMap().getMapStatus().target.latitude - 39.832) < 1e-6);
        assertEquals(1, markers(map2).size());
    }

    /** The event list opens with the given event expanded and highlighted; a title tap toggles a row. */
    @Test
    public void eventListExpandsTheGivenEvent() throws Exception {
        TrafficStatusInfo target = new TrafficStatusInfo();
        target.id = "r1";
        TrafficStatusListActivity list = open(TrafficStatusListActivity.class,
                new Intent().putExtra("statusInfo", target)).get();
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        View pinned = rows.getAdapter().getView(0, null, rows);
        View chosen = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.GONE, pinned.findViewById(R.id.status_info).getVisibility());
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.status_info).getVisibility());
        assertEquals(list.getResources().getColor(R.color.green06),
                ((android.graphics.drawable.ColorDrawable) chosen.findViewById(R.id.group_traffic).getBackground()).getColor());

        pinned.findViewById(R.id.group_traffic_title).performClick();
        assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.status_info).getVisibility());
        chosen.findViewById(R.id.group_traffic_title).performClick();
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.status_info).getVisibility());
    }
}
