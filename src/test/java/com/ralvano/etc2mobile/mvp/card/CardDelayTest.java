package com.ralvano.etc2mobile.mvp.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardDelayActivity;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardDepositActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.card.CardStack;
import stub.card.EtcCard;
import stub.card.EtcCardIsoDepShadow;
import stub.card.NfcCardField;
import stub.card.NfcPhoneApplication;
import stub.server.StubServer;

/** Card validity extension and the deposit screen's card read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NfcPhoneApplication.class, shadows = EtcCardIsoDepShadow.class)
public class CardDelayTest {

    @After
    public void tearDown() {
        Screens.stopServer();
        CardStack.reset();
    }

    private static String date(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_read_status)).getText().toString();
    }

    @Test
    public void cardDueForExtensionGetsTheServersNewEndDate() throws Exception {
        Screens.startServer();
        EtcCard card = new EtcCard("11011601230100000123", "B1B1BEA9", 0, "20150318", date(Calendar.DAY_OF_MONTH, 0));
        ActivityController<CardDelayActivity> delay = Robolectric.buildActivity(CardDelayActivity.class).setup();

        NfcCardField.tap(delay, card);
        Screens.waitFor(() -> !status(delay.get()).startsWith("请将"));

        assertEquals("延长卡有效期成功！", status(delay.get()));
        assertEquals(View.VISIBLE, delay.get().findViewById(R.id.image_success_status).getVisibility());
        // ten years on from the server's day (its time zone may be a day ahead)
        long now = System.currentTimeMillis();
        String extended = (Integer.parseInt(StubServer.format(now, "yyyy")) + 10) + StubServer.format(now, "MMdd");
        assertEquals(extended, card.endDate());
    }

    @Test
    public void cardNotDueIsRefusedWithItsEndDateAndLeftAlone() throws Exception {
        EtcCard card = EtcCard.of("11011601230100000123", 0);
        ActivityController<CardDelayActivity> delay = Robolectric.buildActivity(CardDelayActivity.class).setup();

        NfcCardField.tap(delay, card);
        Screens.waitFor(() -> !status(delay.get()).startsWith("请将"));

        assertEquals("您的卡暂时不需要延期,到期日期为\n2035年03月18日", status(delay.get()));
        assertEquals(View.INVISIBLE, delay.get().findViewById(R.id.image_success_status).getVisibility());
        assertEquals("20350318", card.endDate());
    }

    @Test
    public void cardUnknownToTheServerKeepsItsDate() throws Exception {
        Screens.startServer();
        String end = date(Calendar.DAY_OF_MONTH, 0);
        EtcCard card = new EtcCard("11011601230199999999", "B1B1BEA9", 0, "20150318", end);
        ActivityController<CardDelayActivity> delay = Robolectric.buildActivity(CardDelayActivity.class).setup();

        NfcCardField.tap(delay, card);
        Screens.waitFor(() -> !status(delay.get()).startsWith("请将"));

        assertEquals("卡片信息不存在", status(delay.get()));
        assertEquals(end, card.endDate());
    }

    @Test
    public void depositScreenReadsTheCardAndGoesOnToPayment() throws Exception {
        ActivityController<CardDepositActivity> deposit = Robolectric.buildActivity(CardDepositActivity.class).setup();

        NfcCardField.tap(deposit, EtcCard.of("11011601230100000123", 2000));
        Screens.waitFor(() -> shadowOf(deposit.get()).peekNextStartedActivity() != null);

        android.content.Intent next = shadowOf(deposit.get()).getNextStartedActivity();
        assertEquals(CardRechargePayActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("bundle");
        assertEquals("11011601230100000123", bundle.getString("cardNumber"));
    }

    @Test
    public void depositScreenRefusesCardsOfOtherNetworksAndCanReadAgain() throws Exception {
        ActivityController<CardDepositActivity> deposit = Robolectric.buildActivity(CardDepositActivity.class).setup();

        NfcCardField.tap(deposit, EtcCard.of("12011601230100000123", 2000));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("非速通卡不能充值！", ShadowToast.getTextOfLatestToast());

        NfcCardField.tap(deposit, EtcCard.of("11011601230100000123", 2000));
        Screens.waitFor(() -> shadowOf(deposit.get()).peekNextStartedActivity() != null);
        assertEquals(CardRechargePayActivity.class.getName(),
                shadowOf(deposit.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
