package com.ralvano.etc2mobile.mvp.setting.view.impl;

import static com.ralvano.etc2mobile.AccountSteps.click;
import static com.ralvano.etc2mobile.AccountSteps.passSmsCode;
import static com.ralvano.etc2mobile.AccountSteps.started;
import static com.ralvano.etc2mobile.AccountSteps.text;
import static com.ralvano.etc2mobile.AccountSteps.toast;
import static com.ralvano.etc2mobile.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Changing the bound mobile number, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingAccountTest {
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

    private static Activity start(Class<? extends Activity> type) {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static void submitNumber(Activity form, String number) {
        type(form, R.id.edit_mobile_no, number);
        ShadowToast.reset();
        click(form, R.id.btn_next);
    }

    @Test
    public void changeTheBoundMobileNumber() throws Exception {
        Activity manage = start(AccountManageActivity.class);
        ListView list = manage.findViewById(R.id.list_actions);
        // row 0 is the empty header
        list.performItemClick(null, 1, 1);
        Activity current = Screens.start(started(manage));
        assertEquals("您的手机号13800138000已绑定。", text(current, R.id.text_mobile_no));
        click(current, R.id.btn_next);
        passSmsCode(current, server, "13800138000");
        Activity form = Screens.start(started(current));
        assertTrue(form instanceof AccountUpdateMobileNoActivity);

        submitNumber(form, "13800138000");
        assertEquals("手机号和绑定的一致！", toast());
        submitNumber(form, "2380013800");
        assertEquals("请输入正确的手机号码！", toast());
        assertNull(shadowOf(form).peekNextStartedActivityForResult());

        submitNumber(form, "13912345678");
        passSmsCode(form, server, "13912345678");
        Screens.waitFor(form::isFinishing);
        assertEquals("手机号修改成功，13912345678可以作为登录账号！", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("13912345678", server.state().findUser("etc_demo01").mobile);
        assertEquals("13912345678", UserSession.accountInfo.mobile);
    }

    @Test
    public void unitUsersCannotBindAMobile() throws Exception {
        UserSession.accountInfo.userType = 2;
        Activity manage = start(AccountManageActivity.class);
        ((ListView) manage.findViewById(R.id.list_actions)).performItemClick(null, 1, 1);
        assertEquals("单位用户暂时不支持绑定手机号！", toast());
        assertNull(shadowOf(manage).peekNextStartedActivity());
    }

    @Test
    public void feedbackIsSentOnceTheFormIsValid() throws Exception {
        Activity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_name, "张伟");
        type(feedback, R.id.et_phone, "1380013800");
        type(feedback, R.id.et_email, "zhangwei@example.com");
        type(feedback, R.id.et_feed, "希望增加夜间模式");
        feedback.findViewById(R.id.right_text).performClick();
        Screens.idle(10);
        assertEquals("请输入合法的手机号码！", toast());

        type(feedback, R.id.et_phone, "13800138000");
        type(feedback, R.id.et_email, "zhangwei@");
        feedback.findViewById(R.id.right_text).performClick();
        Screens.idle(10);
        assertEquals("请输入合法的邮箱！", toast());
        assertTrue(server.state().suggestions.isEmpty());

        type(feedback, R.id.et_email, "zhangwei@example.com");
        feedback.findViewById(R.id.right_text).performClick();
        Screens.waitFor(feedback::isFinishing);
        assertEquals("意见提交成功！", toast());
        JsonObject sent = server.state().suggestions.get(0);
        assertEquals("希望增加夜间模式", sent.get("suggest").getAsString());
        assertEquals("13800138000", sent.get("phoneNo").getAsString());
    }

    @Test
    public void emptyFeedbackIsIgnored() throws Exception {
        Activity feedback = start(FeedbackActivity.class);
        type(feedback, R.id.et_name, "张伟");
        feedback.findViewById(R.id.right_text).performClick();
        Screens.idle(100);
        assertFalse(feedback.isFinishing());
        assertTrue(server.state().suggestions.isEmpty());
    }
}
