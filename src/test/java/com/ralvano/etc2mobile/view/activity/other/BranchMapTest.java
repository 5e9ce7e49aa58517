package com.ralvano.etc2mobile.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BranchMapTest {

    private static OaBranchInfo branch(String address, double x, double y) {
        OaBranchInfo info = new OaBranchInfo();
        info.id = "b";
        info.name = "网点";
        info.address = address;
        info.x = x;
        info.y = y;
        return info;
    }

    private static ServiceBranchMapActivity open(OaBranchInfo branch) {
        Intent intent = new Intent().putExtra("branchInfo", branch);
        ServiceBranchMapActivity activity = Robolectric.buildActivity(ServiceBranchMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LatLng markerAt(ServiceBranchMapActivity activity) throws Exception {
        Field field = ServiceBranchMapActivity.class.getDeclaredField("marker");
        field.setAccessible(true);
        Marker marker = (Marker) field.get(activity);
        return marker == null ? null : marker.getPosition();
    }

    @Test
    public void marksTheBranchAndNavigatesToIt() throws Exception {
        ServiceBranchMapActivity activity = open(branch("北京市海淀区中关村大街1号", 116.316, 39.984));
        assertEquals("北京市海淀区中关村大街1号", ((TextView) activity.findViewById(R.id.branch_address)).getText().toString());
        LatLng at = markerAt(activity);
        assertEquals(39.984, at.latitude, 1e-9);
        assertEquals(116.316, at.longitude, 1e-9);

        activity.findViewById(R.id.right_text).performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("destination=39.984,116.316&mode=driving"));
    }

    @Test
    public void withoutCoordinatesTheAddressIsLookedUpOrATipShows() throws Exception {
        LatLng at = markerAt(open(branch("北京市丰台区丽泽路16号", 0, 0)));
        assertEquals(39.865, at.latitude, 0.2);
        assertEquals(116.293, at.longitude, 0.2);

        ServiceBranchMapActivity unknown = open(branch("某地某路1号", 0, 0));
        assertNull(markerAt(unknown));
        assertEquals("抱歉，未能找到网点位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationWithoutTheMapAppAsksToInstallIt() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ServiceBranchMapActivity activity = open(branch("北京市朝阳区建国路88号", 116.472, 39.908));
        activity.findViewById(R.id.right_text).performClick();
        assertEquals("请安装百度地图！", ShadowToast.getTextOfLatestToast());
    }
}
