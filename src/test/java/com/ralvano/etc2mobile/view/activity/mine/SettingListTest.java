package com.ralvano.etc2mobile.view.activity.mine;

import static com.ralvano.etc2mobile.AccountSteps.awaitDialog;
import static com.ralvano.etc2mobile.AccountSteps.click;
import static com.ralvano.etc2mobile.AccountSteps.started;
import static com.ralvano.etc2mobile.AccountSteps.text;
import static com.ralvano.etc2mobile.AccountSteps.toast;
import static com.ralvano.etc2mobile.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.setting.view.impl.AccountManageActivity;
import com.ralvano.etc2mobile.mvp.setting.view.impl.DisclaimerActivity;
import com.ralvano.etc2mobile.mvp.setting.view.impl.FeedbackActivity;
import com.ralvano.etc2mobile.service.AppUpgradeService;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The settings list of the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingListTest {
    private StubServer server;
    private ActivityController<SettingListActivity> controller;
    private SettingListActivity settings;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        UserSession.accountInfo = null;
        controller = Robolectric.buildActivity(SettingListActivity.class).setup();
        settings = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.stopServer();
        UserSession.accountInfo = null;
    }

    private void row(int position) {
        ListView list = settings.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idle(10);
    }

    private static boolean startedService(Class<?> type) {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(service.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean sent(String action, String type) {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction()) && (type == null || type.equals(i.getStringExtra("type")))) {
                return true;
            }
        }
        return false;
    }

    /** Logged out, "account settings" asks for the login; back on the list, log out ends the session. */
    @Test
    public void accountRowLogsInAndLogoutEndsTheSession() throws Exception {
        View logout = settings.findViewById(R.id.bt_logout);
        assertEquals(View.GONE, logout.getVisibility());
        row(0);
        final Activity login = Screens.start(started(settings));
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edit_username, "etc_demo01");
        type(login, R.id.edit_password, "demo1234");
        click(login, R.id.btn_submit);
        Screens.waitFor(login::isFinishing);
        controller.pause().resume();
        assertEquals(View.VISIBLE, logout.getVisibility());

        row(0);
        assertEquals(AccountManageActivity.class.getName(), started(settings).getComponent().getClassName());

        PrefsUtil.putString("loginProperty", "x");
        click(settings, R.id.bt_logout);
        assertEquals("账号已安全退出！", toast());
        assertNull(UserSession.accountInfo);
        assertEquals(View.GONE, logout.getVisibility());
        assertTrue(sent("com.ralvano.etc2mobile.ACTION_LOGIN_STATUS_CHANGE", null));
        assertTrue(sent("org.elderen.client.ACTION_BIND", "unbind"));
        assertEquals("", PrefsUtil.getString("loginProperty", ""));
    }

    @Test
    public void versionCheckOffersTheUpdateOrSaysNewest() throws Exception {
        row(3);
        String message = awaitDialog();
        assertTrue(message, message.startsWith("ETC手机APP1.1.0版"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertTrue(startedService(AppUpgradeService.class));

        server.state().appVersion.addProperty("id", 1);
        ShadowToast.reset();
        row(3);
        Screens.waitFor(() -> "您当前已是最新版本，不需要更新！".equals(toast()));
    }

    @Test
    public void readerModeIsSavedOnlyWhenThePhoneHasIt() throws Exception {
        row(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(3);
        Screens.idle(10);
        assertEquals(3, PrefsUtil.getInt("terminalModel", 0));

        row(2);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // preselected from the saved choice
        assertEquals(3, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        Screens.idle(10);
        assertEquals("该手机不支持手机自带NFC", toast());
        assertEquals(3, PrefsUtil.getInt("terminalModel", 0));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        row(1);
        assertEquals(DisclaimerActivity.class.getName(), started(settings).getComponent().getClassName());
        row(4);
        assertEquals(FeedbackActivity.class.getName(), started(settings).getComponent().getClassName());
        row(5);
        Intent help = started(settings);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(ApiUrls.helpUrl, help.getStringExtra("url"));

        click(settings, R.id.about_etc);
        Activity about = Screens.start(started(settings));
        assertTrue(about instanceof SettingAboutActivity);
        assertNotNull(text(about, R.id.tv_version_name));
        assertTrue(text(about, R.id.tv_version_name).startsWith("ETC乐速通  for android 1.0"));
        assertNotNull(Screens.start(new Intent(settings, DisclaimerActivity.class)));
    }
}
