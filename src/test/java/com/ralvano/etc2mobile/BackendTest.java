package com.ralvano.etc2mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.entity.AccountInfo2;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;
import com.ralvano.etc2mobile.data.local.AccountDao;
import com.ralvano.etc2mobile.mvp.main.view.impl.GuideActivity;
import com.ralvano.etc2mobile.util.PrefsUtil;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void stopServer() {
        Screens.stopServer();
        UserSession.accountInfo = null;
    }

    /** A newer version on the server is offered; "ignore" stores it and the next start asks no more. */
    @Test
    public void splashOffersTheNewVersionUntilIgnored() throws Exception {
        final Activity splash = Screens.launch();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(Screens.next(splash) instanceof GuideActivity);
        assertEquals(server.state().appVersion.get("id").getAsInt(), PrefsUtil.getInt("ignoreVersion"));

        ShadowAlertDialog.reset();
        final Activity again = Screens.launch();
        Screens.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** With no version published, the server answers without data: the splash goes on to the guide. */
    @Test
    public void splashGoesOnWhenNoVersionIsPublished() throws Exception {
        server.state().appVersion = null;
        final Activity splash = Screens.launch();
        Screens.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(Screens.next(splash) instanceof GuideActivity);
    }

    /** A request answered "not logged in" logs in again with the saved account and is sent once more. */
    @Test
    public void expiredSessionLogsInAgainAndRetries() throws Exception {
        new AccountDao(RuntimeEnvironment.getApplication()).addAccount("etc_demo01", "demo1234");
        UserSession.accountInfo = new AccountInfo();
        UserSession.accountInfo.loginName = "etc_demo01";
        UserSession.accountInfo.st = "expired";
        final ErrorInfo[] answer = new ErrorInfo[1];
        HttpRequestDao.get(RuntimeEnvironment.getApplication(), ApiUrls.accountInfoUrl,
                new ObjectResponseHandler<AccountInfo2>(AccountInfo2.class) {
                    @Override
                    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, AccountInfo2 data) {
                        answer[0] = error;
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                        answer[0] = new ErrorInfo(statusCode, String.valueOf(throwable));
                    }
                });
        Screens.waitFor(() -> answer[0] != null);
        assertEquals(0, answer[0].errorCode);
        assertNotEquals("expired", UserSession.accountInfo.st);
    }
}
