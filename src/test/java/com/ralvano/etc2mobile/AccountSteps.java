package com.ralvano.etc2mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import stub.server.StubServer;
import stub.server.StubState;

/** Steps the account and settings tests share: typing, clicking, and the SMS code screen. */
public final class AccountSteps {

    private AccountSteps() {
    }

    /** The stand-in on a free port, with the app's addresses pointed at it (see {@link Screens}). */
    public static StubServer startServer() throws Exception {
        return Screens.startServer();
    }

    public static void stopServer() {
        Screens.stopServer();
    }


    /** A session of the seeded user, as a login leaves it (token issued by the stand-in). */
    public static void logIn(StubServer server, String userName) {
        StubState.User user = server.state().findUser(userName);
        UserSession.accountInfo = new AccountInfo(user.userName, null);
        UserSession.accountInfo.gid = user.gid;
        UserSession.accountInfo.mobile = user.mobile;
        UserSession.accountInfo.userType = user.userType;
        UserSession.accountInfo.st = server.state().login(user).token;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        Screens.idle(10);
    }

    /** Clicks a view; the debounced listeners take the next click once the looper ran. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle(10);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the alert dialog shown last, or null. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage()).trim();
    }

    /** Waits for an alert dialog other than the loading one and returns its message. */
    public static String awaitDialog() throws Exception {
        Screens.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && !(d instanceof ProgressDialog) && d.isShowing();
        });
        return dialogMessage();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Goes through the SMS code screen the activity started for a result: asks for the code,
     * types the one the stand-in sent to the mobile, submits, and hands the screen's result back
     * to the activity. Returns the SMS screen.
     */
    public static Activity passSmsCode(Activity from, StubServer server, String mobile) throws Exception {
        final Activity f = from;
        Screens.waitFor(() -> shadowOf(f).peekNextStartedActivity() != null
                && VerifySmsCodeActivity.class.getName().equals(
                        shadowOf(f).peekNextStartedActivity().getComponent().getClassName()));
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(VerifySmsCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        final Activity sms = Screens.start(started.intent);
        click(sms, R.id.text_status);
        final StubServer s = server;
        final String m = mobile;
        Screens.waitFor(() -> s.state().lastSmsCode(m) != null);
        type(sms, R.id.edit_code, server.state().lastSmsCode(mobile));
        click(sms, R.id.btn_submit);
        Screens.waitFor(sms::isFinishing);
        ShadowActivity shadow = shadowOf(sms);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(from).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        return sms;
    }

    /** The screen the activity started last (waiting for one), as an intent. */
    public static Intent started(Activity from) throws Exception {
        final Activity f = from;
        Screens.waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // the shadow keeps every start; forget them so the next wait sees only new ones
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return intent;
    }
}
