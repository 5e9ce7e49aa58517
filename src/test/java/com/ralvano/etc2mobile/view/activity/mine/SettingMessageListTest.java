package com.ralvano.etc2mobile.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The push message list (logged in, paged). */
@RunWith(RobolectricTestRunner.class)
public class SettingMessageListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        AccountSteps.logIn(server, "etc_demo01");
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.stopServer();
        UserSession.accountInfo = null;
    }

    /** The rows the message list holds (its adapter, without header or footer views). */
    private static ListAdapter rows(Activity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.refresh_listview)).getRefreshableView();
        ListAdapter adapter = view.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void messagesAreListedAPageAtATime() throws Exception {
        for (int i = 0; i < 25; i++) {
            JsonObject copy = server.state().messages.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "extra" + i);
            server.state().messages.add(copy);
        }
        final Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        Screens.waitFor(() -> rows(list).getCount() > 0);
        // the first page of 20 out of 27
        assertEquals(20, rows(list).getCount());

        View row = rows(list).getView(0, null, ((PullToRefreshListView) list.findViewById(R.id.refresh_listview)).getRefreshableView());
        // the row shows the subtitle of the message's title
        assertEquals("速通卡充值", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());
        String date = ((TextView) row.findViewById(R.id.tv_msg_date)).getText().toString();
        assertTrue(date, date.matches("2016-01-0[45] \\d\\d:\\d\\d"));

        // pulled up at its end, the list loads the other 7
        PullToRefreshListView refresh = (PullToRefreshListView) list.findViewById(R.id.refresh_listview);
        // the last row (after it stands the footer that holds the pull-up indicator)
        refresh.getRefreshableView().setSelection(refresh.getRefreshableView().getCount() - 2);
        Screens.idle(100);
        float y = refresh.getHeight() - 10;
        Screens.drag(refresh, y, y - 600);
        Screens.waitFor(() -> rows(list).getCount() == 27);
    }

    @Test
    public void anExpiredSessionAsksForTheLogin() throws Exception {
        UserSession.accountInfo.st = "expired";
        final Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        Screens.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.accountInfo);
    }
}
