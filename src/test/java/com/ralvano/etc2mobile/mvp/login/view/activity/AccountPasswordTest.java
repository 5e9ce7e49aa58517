package com.ralvano.etc2mobile.mvp.login.view.activity;

import static com.ralvano.etc2mobile.AccountSteps.click;
import static com.ralvano.etc2mobile.AccountSteps.passSmsCode;
import static com.ralvano.etc2mobile.AccountSteps.started;
import static com.ralvano.etc2mobile.AccountSteps.text;
import static com.ralvano.etc2mobile.AccountSteps.toast;
import static com.ralvano.etc2mobile.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.StubState;

/** Recovering a password by user name (SMS to the bound mobile) or by card number. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.stopServer();
    }

    /** The login screen's "forgot password" with the account typed there, up to the new-password form. */
    private Activity resetForm(String account, String mobile) throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.edit_username, account);
        click(login, R.id.text_recover_password);
        Activity recover = Screens.start(started(login));
        assertEquals(account, text(recover, R.id.edit_account));
        click(recover, R.id.btn_submit);
        passSmsCode(recover, server, mobile);
        Activity reset = Screens.start(started(recover));
        assertTrue(reset instanceof PasswordResetActivity);
        return reset;
    }

    private static void submit(Activity reset, String password) {
        type(reset, R.id.edit_password, password);
        ShadowToast.reset();
        click(reset, R.id.btn_submit);
    }

    @Test
    public void recoverByUserName() throws Exception {
        Activity reset = resetForm("etc_demo01", "13800138000");
        submit(reset, "fresh2016");
        Screens.waitFor(() -> "修改密码成功，请重新登录！".equals(toast()));
        assertEquals("fresh2016", server.state().findUser("etc_demo01").password);

        // the same SMS token changes nothing a second time
        submit(reset, "other2016");
        Screens.waitFor(() -> "修改密码失败，请稍后重试！".equals(toast()));
        assertEquals("fresh2016", server.state().findUser("etc_demo01").password);
    }

    @Test
    public void recoverByCardNumber() throws Exception {
        StubState.Card card = server.state().findUser("etc_demo01").cards.get(0);
        Activity reset = resetForm(card.number(), card.holder.get("mobileNo").getAsString());
        submit(reset, "bycard2016");
        Screens.waitFor(() -> "修改密码成功，请重新登录！".equals(toast()));
        assertEquals("bycard2016", server.state().findUser("etc_demo01").password);
    }

    @Test
    public void unknownAccountsAreRefused() throws Exception {
        Activity recover = Screens.start(PasswordRecoverActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "ab"));
        click(recover, R.id.btn_submit);
        assertEquals("请输入正确20位速通卡号、11位手机号或用户名！", toast());

        type(recover, R.id.edit_account, "11019999000000000000");
        click(recover, R.id.btn_submit);
        Screens.waitFor(() -> "卡帐信息已变更或速通卡已被注销！".equals(toast()));
        assertNull(server.state().lastSmsCode("13800138000"));
    }
}
