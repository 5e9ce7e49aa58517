package com.ralvano.etc2mobile.mvp.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryActivity;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryResultActivity;
import com.ralvano.etc2mobile.view.activity.other.AudioWarningActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.card.CardStack;
import stub.card.EtcCard;
import stub.card.EtcCardIsoDepShadow;
import stub.card.NfcCardField;
import stub.card.NfcPhoneApplication;
import stub.server.StubServer;
import stub.server.StubState;

/** Card query: the account's main card from the server, or the card itself read over NFC. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NfcPhoneApplication.class, shadows = EtcCardIsoDepShadow.class)
public class CardQueryTest {

    @After
    public void tearDown() {
        UserSession.accountInfo = null;
        Screens.stopServer();
        CardStack.reset();
    }

    private static ActivityController<CardQueryActivity> openQuery() {
        return Robolectric.buildActivity(CardQueryActivity.class).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedCardShowsItsNumberTypeBalanceAndRecords() throws Exception {
        EtcCard card = EtcCard.of("11011601220110000456", 0);
        card.addRecord(2, 10000, "20240501", "083000");
        card.addRecord(6, 1550, "20240502", "174500");
        ActivityController<CardQueryActivity> query = openQuery();
        assertEquals(View.VISIBLE, query.get().findViewById(R.id.group_query_by_read).getVisibility());

        NfcCardField.tap(query, card);
        Screens.waitFor(() -> shadowOf(query.get()).peekNextStartedActivity() != null);

        Activity result = Screens.next(query.get());
        assertTrue(result instanceof CardQueryResultActivity);
        assertEquals("1101 1601 2201 1000 0456", text(result, R.id.text_card_number));
        assertEquals("速通储值卡", text(result, R.id.text_card_type));
        assertEquals("84.50 元", text(result, R.id.text_card_balance));
        ViewGroup records = result.findViewById(R.id.group_recharge_records);
        assertEquals(2, records.getChildCount());
        View newest = records.getChildAt(0);
        assertEquals("2024-05-02 17:45", ((TextView) newest.findViewById(R.id.text_date)).getText().toString());
        assertEquals("消费", ((TextView) newest.findViewById(R.id.text_type)).getText().toString());
        assertEquals("15.50元", ((TextView) newest.findViewById(R.id.text_balance)).getText().toString());
        assertEquals("充值", ((TextView) records.getChildAt(1).findViewById(R.id.text_type)).getText().toString());
    }

    @Test
    public void loggedInShowsTheAccountsMainCardFromTheServer() throws Exception {
        StubServer server = Screens.startServer();
        StubState.User user = server.state().findUser("etc_demo01");
        UserSession.accountInfo = new AccountInfo();
        UserSession.accountInfo.st = server.state().login(user).token;

        ActivityController<CardQueryActivity> query = openQuery();
        Screens.waitFor(() -> query.get().findViewById(R.id.group_query_by_net).getVisibility() == View.VISIBLE);

        assertEquals("1101 1601 2301 0000 0123", text(query.get(), R.id.text_card_no));
        assertEquals("128.50元", text(query.get(), R.id.text_card_balance));
    }

    @Test
    public void aCardNotOfTheNetworkShowsAsUnknownWithoutBalanceWhenMilitary() throws Exception {
        EtcCard card = new EtcCard("11011601220110000789", "BEFCB3B5", 5000, "20150318", "20350318");
        ActivityController<CardQueryActivity> query = openQuery();

        NfcCardField.tap(query, card);
        Screens.waitFor(() -> shadowOf(query.get()).peekNextStartedActivity() != null);

        Activity result = Screens.next(query.get());
        assertEquals("未知卡片", text(result, R.id.text_card_type));
        assertEquals("未知", text(result, R.id.text_card_balance));
        ViewGroup records = result.findViewById(R.id.group_recharge_records);
        assertEquals("暂无充值记录", ((TextView) records.getChildAt(0).findViewById(R.id.text_type)).getText().toString());
    }

    @Test
    public void readingWithoutAnyReaderSaysSoAndStartsNothing() throws Exception {
        ActivityController<CardQueryActivity> query = openQuery();

        query.get().findViewById(R.id.btn_read_card).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("没有可用的读写卡工具！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(query.get()).peekNextStartedActivity());
    }

    @Test
    public void cardTakenAwayDuringTheReadAsksToPlaceItRight() throws Exception {
        // The card answers the first command and is then taken away.
        EtcCard card = new EtcCard("11011601220110000456", "B1B1BEA9", 100, "20150318", "20350318") {
            @Override
            public synchronized byte[] process(byte[] apdu) {
                NfcCardField.clear();
                return super.process(apdu);
            }
        };
        ActivityController<CardQueryActivity> query = openQuery();
        NfcCardField.tap(query, card);
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("读卡失败，请检查卡片是否放置正确！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(query.get()).peekNextStartedActivity());
    }

    @Test
    public void headsetPlugAsksAboutTheAudioReaderAndUnplugIsReported() {
        ActivityController<CardQueryActivity> query = openQuery();

        query.get().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 1));
        Screens.idle(100);
        assertEquals(AudioWarningActivity.class.getName(),
                shadowOf(query.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        query.get().sendBroadcast(new Intent("android.media.AUDIO_BECOMING_NOISY"));
        Screens.idle(100);
        assertEquals("设备已拔出！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioOnlyModeTakesNoNfcTags() {
        com.alverio.client.SmartCardClient.setMode(com.alverio.client.SmartCardConfig.ConnectionType.AUDIO);
        ActivityController<CardQueryActivity> query = openQuery();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(query.get());
        assertNull("NFC dispatch still enabled in audio mode", shadowOf(adapter).getEnabledActivity());
    }
}
