package com.ralvano.etc2mobile.view.activity.other;

import static com.ralvano.etc2mobile.view.activity.other.BranchTestSupport.rows;
import static com.ralvano.etc2mobile.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;
import com.ralvano.etc2mobile.data.entity.StaticPageInfo;
import com.ralvano.etc2mobile.data.local.StaticPageDao;
import com.ralvano.etc2mobile.view.ui.AbnormalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BranchServiceTest {

    private static final String OLD_BRANCH =
            "[{\"id\":\"b9\",\"name\":\"旧网点\",\"address\":\"北京市东城区旧路1号\",\"tel\":\"010-1\",\"x\":0.0,\"y\":0.0}]";

    private StubServer server;
    private String serviceUrl;

    @Before
    public void setUp() throws Exception {
        server = Screens.startServer();
        serviceUrl = ApiUrls.serviceNetworkUrl;
    }

    @After
    public void tearDown() {
        ApiUrls.serviceNetworkUrl = serviceUrl;
        Screens.stopServer();
    }

    private static ListView list(ServiceBranchActivity activity) {
        return (ListView) activity.findViewById(R.id.list_view);
    }

    @Test
    public void showsTheServersBranchesAndOpensTheTappedOneOnTheMap() throws Exception {
        final ServiceBranchActivity activity = Robolectric.buildActivity(ServiceBranchActivity.class).setup().get();
        final ListView list = list(activity);
        // header, three branches, footer
        waitFor(() -> list.getAdapter().getCount() == 5);

        assertEquals("以上网点均可办理速通卡业务。\n营业时间：9:00-17:00",
                ((TextView) activity.findViewById(R.id.declare)).getText().toString());
        List<String> rows = rows(list.getAdapter(), list);
        assertEquals("朝阳客服网点|北京市朝阳区建国路88号", rows.get(1));
        assertEquals("海淀客服网点|北京市海淀区中关村大街1号", rows.get(2));
        assertEquals(View.GONE, activity.findViewById(R.id.abnormal_view).getVisibility());

        // each branch shows its own picture from the server
        waitFor(() -> Screens.colourAt(list.getChildAt(1).findViewById(R.id.branch_image)) == 0xFFE67E22
                && Screens.colourAt(list.getChildAt(2).findViewById(R.id.branch_image)) == 0xFF8E44AD);

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceBranchMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("海淀客服网点", ((OaBranchInfo) next.getSerializableExtra("branchInfo")).name);
    }

    @Test
    public void aPictureTheServerLacksRunsTheImageListenersFailurePath() throws Exception {
        // b3 has no picture on the server; BranchImageListener prints the failure
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        System.setErr(new PrintStream(err, true, "UTF-8"));
        try {
            Robolectric.buildActivity(ServiceBranchActivity.class).setup();
            waitFor(() -> err.toString("UTF-8").matches("(?s).*Image URL \\S*id=b3\\S* returned HTTP code 404.*"));
        } finally {
            System.setErr(systemErr);
        }
    }

    @Test
    public void aCachedListStaysUntilTheServerSendsANewerOne() throws Exception {
        StaticPageDao dao = new StaticPageDao(RuntimeEnvironment.getApplication());
        long served = server.state().serviceBranchesModified;
        dao.saveStaticPage("ServiceBranch", new StaticPageInfo(OLD_BRANCH, "旧声明", served + 60000));

        ServiceBranchActivity activity = Robolectric.buildActivity(ServiceBranchActivity.class).setup().get();
        ListView list = list(activity);
        for (int i = 0; i < 25; i++) { // the server's older list comes and is dropped
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("旧网点|北京市东城区旧路1号", rows(list.getAdapter(), list).get(1));
        assertEquals("旧声明", ((TextView) activity.findViewById(R.id.declare)).getText().toString());

        // the server's list changes later than the cache: it replaces the cache
        server.state().serviceBranchesModified = served + 120000;
        ServiceBranchActivity again = Robolectric.buildActivity(ServiceBranchActivity.class).setup().get();
        final ListView list2 = list(again);
        waitFor(() -> list2.getAdapter().getCount() == 5);
        StaticPageInfo cached = dao.findStaticPage("ServiceBranch");
        assertEquals(served + 120000, cached.lastUpdateTime);
        assertTrue(cached.content.contains("海淀客服网点"));
    }

    @Test
    public void whenTheServerFailsTheCacheStaysOrTheErrorShows() throws Exception {
        // an HTTP error answer (a refused connection would be retried for minutes)
        ApiUrls.serviceNetworkUrl = serviceUrl.replace("/branches/service", "/branches/none");
        final ServiceBranchActivity empty = Robolectric.buildActivity(ServiceBranchActivity.class).setup().get();
        final AbnormalView abnormal = (AbnormalView) empty.findViewById(R.id.abnormal_view);
        waitFor(() -> abnormal.getErrorState() == AbnormalView.NETWORK_ERROR);
        assertEquals(View.VISIBLE, abnormal.getVisibility());

        new StaticPageDao(RuntimeEnvironment.getApplication())
                .saveStaticPage("ServiceBranch", new StaticPageInfo(OLD_BRANCH, "旧声明", 1000));
        ServiceBranchActivity cached = Robolectric.buildActivity(ServiceBranchActivity.class).setup().get();
        ListView list = list(cached);
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("旧网点|北京市东城区旧路1号", rows(list.getAdapter(), list).get(1));
        assertEquals(View.GONE, cached.findViewById(R.id.abnormal_view).getVisibility());
    }
}
