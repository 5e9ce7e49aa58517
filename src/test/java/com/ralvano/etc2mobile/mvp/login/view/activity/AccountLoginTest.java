package com.ralvano.etc2mobile.mvp.login.view.activity;

import static com.ralvano.etc2mobile.AccountSteps.awaitDialog;
import static com.ralvano.etc2mobile.AccountSteps.click;
import static com.ralvano.etc2mobile.AccountSteps.dialogMessage;
import static com.ralvano.etc2mobile.AccountSteps.passSmsCode;
import static com.ralvano.etc2mobile.AccountSteps.started;
import static com.ralvano.etc2mobile.AccountSteps.text;
import static com.ralvano.etc2mobile.AccountSteps.toast;
import static com.ralvano.etc2mobile.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.local.AccountDao;
import com.ralvano.etc2mobile.data.local.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.StubServer;
import stub.server.StubState;

/** Logging in by name and password, remembered accounts, and the card-number path. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
        UserSession.accountInfo = null;
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.stopServer();
        UserSession.accountInfo = null;
    }

    private static Activity loginScreen() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void login(Activity login, String name, String password) throws Exception {
        type(login, R.id.edit_username, name);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_submit);
    }

    @Test
    public void loginSetsTheSessionAndReturnsToTheCaller() throws Exception {
        final Activity login = loginScreen();
        login(login, "etc_demo01", "demo1234");
        Screens.waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("etc_demo01", UserSession.accountInfo.userName);
        assertSame(server.state().findUser("etc_demo01"), server.state().userForToken(UserSession.accountInfo.st));
        // the push channel is bound to the user
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "org.elderen.client.ACTION_BIND".equals(i.getAction())).findFirst().orElse(null);
        assertNotNull(bind);
        assertEquals(UserSession.accountInfo.gid, bind.getStringExtra("userId"));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndEmptyFieldsAreRefused() throws Exception {
        final Activity login = loginScreen();
        login(login, "etc_demo01", "");
        assertEquals("密码不能为空", dialogMessage());
        login(login, "", "demo1234");
        assertEquals("用户名不能为空", dialogMessage());

        ShadowAlertDialog.reset();
        login(login, "etc_demo01", "wrong-pass");
        assertEquals("输入的账号或密码错误，请重新输入！", awaitDialog());
        assertFalse(login.isFinishing());
        assertNull(UserSession.accountInfo);
    }

    @Test
    public void rememberedAccountIsOfferedEncryptedAndCanBeForgotten() throws Exception {
        final Activity first = loginScreen();
        click(first, R.id.image_remember_status);
        assertTrue(first.findViewById(R.id.image_remember_status).isSelected());
        login(first, "etc_demo01", "demo1234");
        Screens.waitFor(first::isFinishing);

        // stored with the native key, not as typed
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select password from AccountInfo where username=?", new String[]{"etc_demo01"});
        assertTrue(c.moveToFirst());
        assertNotEquals("demo1234", c.getString(0));
        c.close();

        Activity again = loginScreen();
        assertEquals("etc_demo01", text(again, R.id.edit_username));
        assertEquals("demo1234", text(again, R.id.edit_password));
        assertTrue(again.findViewById(R.id.image_remember_status).isSelected());

        // typing a prefix offers the account; its delete icon forgets it
        type(again, R.id.edit_username, "etc_");
        ListView list = again.findViewById(R.id.list_account_associate);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.iv_delete).performClick();
        Screens.idle(10);
        assertTrue(new AccountDao(RuntimeEnvironment.getApplication()).getAllAccounts().isEmpty());
    }

    /** Of seven remembered accounts, the login screen keeps the five saved last. */
    @Test
    public void onlyTheFiveLatestRememberedAccountsAreKept() throws Exception {
        AccountDao accounts = new AccountDao(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 7; i++) {
            accounts.addAccount("user0" + i, "pass0" + i);
        }
        loginScreen();
        List<String> kept = new ArrayList<String>();
        for (AccountInfo account : accounts.getAllAccounts()) {
            kept.add(account.userName);
        }
        assertEquals(Arrays.asList("user07", "user06", "user05", "user04", "user03"), kept);
    }

    /** A unit card nobody registered: card login falls back to registering it (SMS code to the holder). */
    @Test
    public void unregisteredUnitCardIsRegisteredFromTheLoginScreen() throws Exception {
        StubState.Card card = server.state().freeCards.get(0);
        String mobile = card.holder.get("mobileNo").getAsString();
        final Activity login = loginScreen();
        login(login, card.number(), "any-pass");
        assertEquals("您的账号还未注册，\n请注册后使用", awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);

        passSmsCode(login, server, mobile);
        Activity register = Screens.start(started(login));
        assertTrue(register instanceof RegisterAccountActivity);
        type(register, R.id.edit_username, "fleet_admin");
        type(register, R.id.edit_password, "fleet1234");
        click(register, R.id.btn_submit);
        Screens.waitFor(() -> server.state().findUser("fleet_admin") != null);

        StubState.User user = server.state().findUser("fleet_admin");
        assertEquals(2, user.userType);
        assertEquals(card.number(), user.cards.get(0).number());
        assertTrue(server.state().freeCards.isEmpty() || server.state().freeCards.get(0) != card);
        Screens.waitFor(() -> toast() != null && toast().startsWith("用户注册成功"));
    }

    @Test
    public void personalCardAndRegisteredCardGetTheirOwnAnswers() throws Exception {
        Activity login = loginScreen();
        login(login, server.state().freeCards.get(1).number(), "any-pass");
        assertEquals("速通卡类型为个人，先注册再绑定！", awaitDialog());

        ShadowAlertDialog.reset();
        String owned = server.state().findUser("etc_demo01").cards.get(0).number();
        login(login, owned, "any-pass");
        assertEquals("该速通卡已注册，请使用用户名登录！", awaitDialog());
        assertNull(UserSession.accountInfo);
    }
}
