package com.ralvano.etc2mobile.view.activity.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StubServer;
import stub.server.StubState;

/** Steps the mine tests share: reaching a row of the mine tab from the launcher, and a session. */
final class MineSteps {
    static final String USER = "etc_demo01";
    static final String PASSWORD = "demo1234";

    private MineSteps() {
    }

    /**
     * Launches the app, declines the offered update, leaves the guide, opens the mine tab, taps
     * the row (logged out, so the login screen comes), logs in, and returns the screen that the
     * tab then opens.
     */
    static Activity openFromMineTab(int row) throws Exception {
        final Activity splash = Screens.launch();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        if (update != null && update.isShowing()) {
            update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity guide = Screens.next(splash);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2);
        guide.findViewById(R.id.main_page).performClick();

        Activity main = Screens.next(guide);
        ((TabHost) main.findViewById(R.id.main_tabhost)).setCurrentTab(2);
        Screens.idle(100);
        ListView rows = (ListView) main.findViewById(R.id.list_view);
        int position = row + rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, row);

        ShadowActivity.IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
        final Activity login = Screens.start(forLogin.intent);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.edit_username)).setText(USER);
        ((EditText) login.findViewById(R.id.edit_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(login::isFinishing);
        shadowOf(main).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return Screens.next(main);
    }

    /** The session a login of the seeded user leaves (for screens opened while logged in). */
    static StubState.User logIn(StubServer server) {
        StubState.User user = server.state().findUser(USER);
        UserSession.accountInfo = new AccountInfo();
        UserSession.accountInfo.userName = user.userName;
        UserSession.accountInfo.loginName = user.userName;
        UserSession.accountInfo.userType = user.userType;
        UserSession.accountInfo.mobile = user.mobile;
        UserSession.accountInfo.gid = user.gid;
        UserSession.accountInfo.st = server.state().login(user).token;
        return user;
    }

    /** The rows of a screen's pull-to-refresh list. */
    static ListView rows(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.refresh_listview)).getRefreshableView();
    }

    /** The data rows of a list, headers and footers left out. */
    static int count(ListView rows) {
        return rows.getAdapter() == null ? 0
                : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    /** Clicks a row (position as the list view counts it, headers included). */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The screen the activity started last for a result, with its request. */
    static ShadowActivity.IntentForResult startedFor(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (started == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return started;
    }

    /** Hands the finished screen's result to the one that started it. */
    static void giveResult(Activity to, ShadowActivity.IntentForResult request, Activity from) {
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The first text view under root whose text starts with the given text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
