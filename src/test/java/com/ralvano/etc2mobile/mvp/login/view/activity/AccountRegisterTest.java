package com.ralvano.etc2mobile.mvp.login.view.activity;

import static com.ralvano.etc2mobile.AccountSteps.click;
import static com.ralvano.etc2mobile.AccountSteps.passSmsCode;
import static com.ralvano.etc2mobile.AccountSteps.started;
import static com.ralvano.etc2mobile.AccountSteps.toast;
import static com.ralvano.etc2mobile.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.StubState;

/** Registering with a mobile number (protocol, SMS code, account form). */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    private static final String PHONE = "13611112222";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.stopServer();
    }

    /** From the login screen's register link to the account form, through the SMS code. */
    private Activity accountForm(String phone) throws Exception {
        Activity login = Screens.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        click(login, R.id.text_register);
        Activity register = Screens.start(started(login));
        type(register, R.id.edit_phone, phone);
        click(register, R.id.image_contract);
        assertTrue(register.findViewById(R.id.image_contract).isSelected());
        click(register, R.id.btn_submit);
        passSmsCode(register, server, phone);
        Activity form = Screens.start(started(register));
        assertTrue(form instanceof RegisterAccountActivity);
        return form;
    }

    private void submit(Activity form, String name, String password) {
        type(form, R.id.edit_username, name);
        type(form, R.id.edit_password, password);
        ShadowToast.reset();
        click(form, R.id.btn_submit);
    }

    @Test
    public void registerWithAMobileNumber() throws Exception {
        final Activity form = accountForm(PHONE);
        submit(form, "new_user01", "newpass123");
        Screens.waitFor(() -> "用户注册成功，请重新登录！".equals(toast()));

        StubState.User user = server.state().findUser("new_user01");
        assertEquals(PHONE, user.mobile);
        assertEquals(1, user.userType);
        assertEquals("newpass123", user.password);
        // the main screen, then the login screen over it (the shadow hands the last one first)
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenNamesAndNumbersAndUsedCodesAreRefused() throws Exception {
        // a number that has an account gets no SMS code
        Activity register = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(register, R.id.edit_phone, "13800138000");
        click(register, R.id.image_contract);
        click(register, R.id.btn_submit);
        Screens.waitFor(() -> "该手机号已经注册过！".equals(toast()));
        assertNull(server.state().lastSmsCode("13800138000"));

        final Activity form = accountForm(PHONE);
        submit(form, "etc_demo01", "newpass123");
        Screens.waitFor(() -> "用户名已经存在！".equals(toast()));
        submit(form, "12345678", "newpass123");
        assertEquals("请输入6-32位字母、数字和下划线任意组合的用户名！", toast());
        submit(form, "new_user02", "newpass123");
        Screens.waitFor(() -> "用户注册成功，请重新登录！".equals(toast()));
        // the verified code registers one account only
        submit(form, "new_user03", "newpass123");
        Screens.waitFor(() -> "验证码失效，请重新获取！".equals(toast()));
        assertNull(server.state().findUser("new_user03"));
    }
}
