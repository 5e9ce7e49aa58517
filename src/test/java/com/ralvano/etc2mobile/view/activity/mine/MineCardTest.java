package com.ralvano.etc2mobile.view.activity.mine;

import static com.ralvano.etc2mobile.AccountSteps.passSmsCode;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.count;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.findText;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.giveResult;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.rows;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.startedFor;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardAddActivity;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardEditActivity;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardInfoActivity;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardSetDefaultActivity;
import com.ralvano.etc2mobile.view.fragment.MainMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.StubState;

/** My ETC cards (list, unbind, bind, default card) and the card holder's data. */
@RunWith(RobolectricTestRunner.class)
public class MineCardTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer();
    }

    @After
    public void stop() {
        Screens.stopServer();
        UserSession.accountInfo = null;
    }

    private StubState.User user() {
        return server.state().findUser(MineSteps.USER);
    }

    /** The card list as the mine tab opens it for a logged-in user, once its cards arrived. */
    private Activity cardList() throws Exception {
        MineSteps.logIn(server);
        Activity activity = Screens.start(new Intent(RuntimeEnvironment.getApplication(), EtcCardListActivity.class));
        final ListView list = rows(activity);
        // 2 cards + the "add card" row of a personal user
        Screens.waitFor(() -> count(list) == 3);
        return activity;
    }

    @Test
    public void theMineTabListsTheCardsAfterLoginAndALongPressUnbindsOne() throws Exception {
        final Activity activity = MineSteps.openFromMineTab(MainMineFragment.ID_MINE_CARD);
        assertTrue(activity instanceof EtcCardListActivity);
        final ListView list = rows(activity);
        Screens.waitFor(() -> count(list) == 3);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "解绑").performClick();

        final StubState.User user = user();
        Screens.waitFor(() -> user.cards.size() == 1);
        Screens.waitFor(() -> "解绑成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("11011601230100000123", user.cards.get(0).number());
        Screens.waitFor(() -> count(list) == 2);
    }

    @Test
    public void aPullDownAfterTheSessionExpiredAsksForTheLogin() throws Exception {
        final Activity cards = cardList();
        server.state().expireTokens();
        Screens.drag(cards.findViewById(R.id.refresh_listview), 10, 610);

        Screens.waitFor(() -> shadowOf(cards).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = startedFor(cards);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(0, login.requestCode);
        assertNull(UserSession.accountInfo);
        // the list lays out again with its rows cleared and no "add card" row for an empty session
        Screens.idle(500);
        assertEquals(0, count(rows(cards)));
    }

    @Test
    public void aCardBoundAfterTheHoldersSmsCodeShowsInTheList() throws Exception {
        Activity cards = cardList();
        final ListView list = rows(cards);
        tapRow(list, 3);
        ShadowActivity.IntentForResult forAdd = startedFor(cards);
        final Activity add = Screens.start(forAdd.intent);
        assertTrue(add instanceof ETCCardAddActivity);
        ((EditText) add.findViewById(R.id.edit_card_number)).setText("11011601230100000789");
        add.findViewById(R.id.btn_submit).performClick();

        passSmsCode(add, server, "13800138000");
        Screens.waitFor(add::isFinishing);
        assertEquals("绑定速通卡成功", ShadowToast.getTextOfLatestToast());
        giveResult(cards, forAdd, add);
        Screens.waitFor(() -> count(list) == 4);
        assertTrue(user().cards.stream().anyMatch(c -> c.number().equals("11011601230100000789")));
    }

    @Test
    public void aMalformedCardNumberIsRefusedBeforeAnyRequest() {
        MineSteps.logIn(server);
        Activity add = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ETCCardAddActivity.class));
        ((EditText) add.findViewById(R.id.edit_card_number)).setText("2201160123010000078");
        add.findViewById(R.id.btn_submit).performClick();
        Screens.idle(100);
        assertEquals("请输入正确的速通卡号！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).peekNextStartedActivity());
    }

    @Test
    public void theListsSetDefaultScreenMovesTheDefaultCard() throws Exception {
        Activity cards = cardList();
        cards.findViewById(R.id.right_text).performClick();
        ShadowActivity.IntentForResult forDefault = startedFor(cards);
        final Activity setDefault = Screens.start(forDefault.intent);
        assertTrue(setDefault instanceof ETCCardSetDefaultActivity);
        ListView rows = (ListView) setDefault.findViewById(R.id.list_etc_card);
        tapRow(rows, 1);

        final StubState.User user = user();
        Screens.waitFor(() -> user.cards.get(1).defaultCard);
        assertFalse(user.cards.get(0).defaultCard);
        Screens.waitFor(() -> "修改默认卡成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows.getAdapter().getView(1, null, rows).findViewById(R.id.image_default_status).isSelected());
    }

    @Test
    public void theHoldersDataIsEditedAfterAnSmsCode() throws Exception {
        Activity cards = cardList();
        tapRow(rows(cards), 1);
        final Activity info = Screens.next(cards);
        assertTrue(info instanceof ETCCardInfoActivity);
        final TextView email = (TextView) info.findViewById(R.id.text_email);
        Screens.waitFor(() -> email.getText().length() > 0);

        info.findViewById(R.id.right_image).performClick();
        passSmsCode(info, server, "13800138000");
        ShadowActivity.IntentForResult forEdit = startedFor(info);
        final Activity edit = Screens.start(forEdit.intent);
        assertTrue(edit instanceof ETCCardEditActivity);
        ((EditText) edit.findViewById(R.id.edit_email)).setText("new@example.com");
        edit.findViewById(R.id.right_text).performClick();
        Screens.waitFor(edit::isFinishing);
        assertEquals("new@example.com", user().defaultCard().holder.get("email").getAsString());

        giveResult(info, forEdit, edit);
        Screens.waitFor(() -> email.getText().toString().equals("new@example.com"));
    }

    @Test
    public void holderEditChecksRunInOrder() {
        MineSteps.logIn(server);
        UserBaseInfo info = new UserBaseInfo();
        info.mobileNo = "13800138000";
        info.billUnit = "张伟";
        info.userAddress = "北京市朝阳区建国路88号";
        info.postCode = "100022";
        info.email = "zhangwei@example.com";
        info.lowMoney = "5000";
        Activity edit = Screens.start(ETCCardEditActivity.getLaunchIntent(
                RuntimeEnvironment.getApplication(), "11011601230100000123", info, "token"));
        EditText mobile = (EditText) edit.findViewById(R.id.edit_mobile_no);
        EditText postCode = (EditText) edit.findViewById(R.id.edit_post_code);
        EditText lowMoney = (EditText) edit.findViewById(R.id.edit_lowmoney);
        View save = edit.findViewById(R.id.right_text);

        mobile.setText("12345");
        postCode.setText("1000");
        save.performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        mobile.setText("13800138000");
        save.performClick();
        assertEquals("请输入6位邮政编码！", ShadowToast.getTextOfLatestToast());

        postCode.setText("100022");
        lowMoney.setText("20");
        save.performClick();
        assertEquals("低值线不能低于50元！", ShadowToast.getTextOfLatestToast());

        lowMoney.setText("50");
        save.performClick();
        assertEquals("未修改任何客户信息,不能提交！", ShadowToast.getTextOfLatestToast());
    }
}
