package com.ralvano.etc2mobile.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeLoadActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargePayActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeResultActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.card.CardStack;
import stub.card.EtcCard;
import stub.card.EtcCardIsoDepShadow;
import stub.card.NfcCardField;
import stub.card.NfcPhoneApplication;
import stub.pay.PayProvider;
import stub.server.StubServer;

/** Card recharge: read the card, pay, load the money onto the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NfcPhoneApplication.class, shadows = EtcCardIsoDepShadow.class)
public class ServiceRechargeTest {

    @After
    public void tearDown() {
        UserSession.accountInfo = null;
        PayProvider.setAnswerPaid(false);
        ValueAnimator.setDurationScale(1f);
        Screens.stopServer();
        CardStack.reset();
    }

    @Before
    public void animationsOff() {
        // As the device setting does: the recharge screen's pulse repeats for ever, and its frames
        // would keep the paused main looper busy.
        ValueAnimator.setDurationScale(0f);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    private ActivityController<CardRechargeActivity> recharge;

    /** Logs in and holds the card to the home grid's recharge screen: the pay screen it opens. */
    private ActivityController<CardRechargePayActivity> readOnRechargeScreen(EtcCard card) throws Exception {
        ServiceApplyCardTest.logIn(Screens.startServer());
        recharge = open(CardRechargeActivity.class,
                IconManager.createIntent(RuntimeEnvironment.getApplication(), IconManager.ICON_CARD_RECHARGE, 0));
        NfcCardField.tap(recharge, card);
        return open(CardRechargePayActivity.class, AccountSteps.started(recharge.get()));
    }

    /** Pays the chosen amount (the provider told to answer paid); the automatic load then fails. */
    private static void payAndFailToLoad(ActivityController<CardRechargePayActivity> pay) throws Exception {
        PayProvider.setAnswerPaid(true);
        AccountSteps.click(pay.get(), R.id.recharge_pay);
        confirmDialog("支付成功！");
        Screens.idle(2000);
        confirmDialog("自动圈存失败，请手动圈存！");
    }

    /** Waits until the screen's loading dialog is gone (the answer it waited for has arrived). */
    private static void awaitLoaded() throws Exception {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void confirmDialog(String message) throws Exception {
        assertEquals(message, AccountSteps.awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
    }

    /**
     * The home grid's recharge: the card held to the phone is read, 200 yuan are paid (the
     * provider told to answer paid) and loaded onto the card, and the result shows the new balance.
     */
    @Test
    public void cardIsPaidLoadedAndShowsItsNewBalance() throws Exception {
        EtcCard card = EtcCard.of("11011601220110000456", 3000);
        ActivityController<CardRechargePayActivity> pay = readOnRechargeScreen(card);
        assertEquals("1101 1601 2201 1000 0456", AccountSteps.text(pay.get(), R.id.text_card_number));
        AccountSteps.click(pay.get(), R.id.recharge_balance_200);
        assertEquals("实际支付200.00元", AccountSteps.text(pay.get(), R.id.recharge_balance));

        PayProvider.setAnswerPaid(true);
        AccountSteps.click(pay.get(), R.id.recharge_pay);
        confirmDialog("支付成功！");

        Activity result = Screens.start(AccountSteps.started(pay.get()));
        assertTrue(result instanceof CardRechargeResultActivity);
        assertEquals("230.00元", AccountSteps.text(result, R.id.balance));
        assertEquals(23000, card.balance());
    }

    /** A recharge that brings the card exactly to the purse's 9999.99 yuan limit is taken. */
    @Test
    public void rechargeUpToThePurseLimitIsTaken() throws Exception {
        EtcCard card = EtcCard.of("11011601220110000456", 979999);
        ActivityController<CardRechargePayActivity> pay = readOnRechargeScreen(card);
        AccountSteps.click(pay.get(), R.id.recharge_balance_200);
        PayProvider.setAnswerPaid(true);
        AccountSteps.click(pay.get(), R.id.recharge_pay);
        confirmDialog("支付成功！");
        Screens.start(AccountSteps.started(pay.get()));
        assertEquals(999999, card.balance());
    }

    /**
     * The card is taken away before the automatic load: the paid amount waits on the server, the
     * next read of the card leads to the load screen, which refuses another card and loads the
     * amount onto the card paid for.
     */
    @Test
    public void paidAmountLeftOnTheServerIsLoadedOntoTheCardPaidFor() throws Exception {
        EtcCard card = EtcCard.of("11011601220110000456", 3000);
        ActivityController<CardRechargePayActivity> pay = readOnRechargeScreen(card);
        NfcCardField.clear();
        payAndFailToLoad(pay);
        assertEquals(CardRechargeLoadActivity.class.getName(), AccountSteps.started(pay.get()).getComponent().getClassName());

        // back on the recharge screen, the card read finds the amount waiting
        recharge.pause().resume();
        NfcCardField.tap(recharge, card);
        confirmDialog("有可圈存金额，请先进行圈存！");
        ActivityController<CardRechargeLoadActivity> load = open(CardRechargeLoadActivity.class, AccountSteps.started(recharge.get()));
        assertEquals("100.00元", AccountSteps.text(load.get(), R.id.load_balance));
        NfcCardField.tap(load, EtcCard.of("11011601220110000999", 0));
        Screens.waitFor(() -> "读到的卡片与充值卡片不符！".equals(ShadowToast.getTextOfLatestToast()));
        NfcCardField.tap(load, card);
        Activity result = Screens.start(AccountSteps.started(load.get()));
        assertTrue(result instanceof CardRechargeResultActivity);
        assertEquals("130.00元", AccountSteps.text(result, R.id.balance));
        assertEquals(13000, card.balance());
    }

    /**
     * Without a card: a card number that no app account holds is checked, its holder confirmed,
     * and the account is paid through UnionPay (told to answer paid).
     */
    @Test
    public void accountWithoutCardIsRechargedAfterTheHolderCheck() throws Exception {
        StubServer server = Screens.startServer();
        ServiceApplyCardTest.logIn(server);
        Activity recharge = Screens.start(IconManager.createIntent(RuntimeEnvironment.getApplication(), IconManager.ICON_CARD_RECHARGE, 0));
        AccountSteps.click(recharge, R.id.no_card);
        Activity input = Screens.start(AccountSteps.started(recharge));
        // the account's own card comes first
        Screens.waitFor(() -> "11011601230100000123".equals(AccountSteps.text(input, R.id.input_card_no)));
        AccountSteps.type(input, R.id.input_card_no, "11011601230100000321");
        AccountSteps.click(input, R.id.btn_submit);
        Activity verify = Screens.start(AccountSteps.started(input));
        assertTrue(verify instanceof CardRechargeVerifyActivity);
        AccountSteps.type(verify, R.id.edit_username, "李四");
        AccountSteps.click(verify, R.id.btn_submit);
        Screens.waitFor(() -> "填写信息不正确".equals(ShadowToast.getTextOfLatestToast()));
        AccountSteps.type(verify, R.id.edit_username, "王芳");
        AccountSteps.click(verify, R.id.btn_submit);

        Activity pay = Screens.start(AccountSteps.started(verify));
        awaitLoaded();
        AccountSteps.click(pay, R.id.type_union);
        PayProvider.setAnswerPaid(true);
        AccountSteps.click(pay, R.id.recharge_pay);
        Screens.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult union = shadowOf(pay).getNextStartedActivityForResult();
        Activity unionPay = Screens.start(union.intent);
        Screens.waitFor(unionPay::isFinishing);
        shadowOf(pay).receiveResult(union.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        confirmDialog("支付成功！");

        Activity result = Screens.start(AccountSteps.started(pay));
        assertEquals(" 账户充值成功！", AccountSteps.text(result, R.id.recharge_result));
        assertEquals("100.00元", AccountSteps.text(result, R.id.balance));
        assertEquals(12000, server.state().freeCards.get(1).balance);
    }

    /** A bank co-branded card is refused with the code's message, and no payment starts. */
    @Test
    public void bankCoBrandedCardIsRefused() throws Exception {
        recharge = open(CardRechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardRechargeActivity.class));
        NfcCardField.tap(recharge, EtcCard.of("11011601230110000123", 3000));
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您是银行联名卡用户，不能使用APP进行充值操作，请通过银行充值！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge.get()).peekNextStartedActivity());
    }

    /** A card that is taken away during its first credit, which goes wrong. */
    private static EtcCard cardTakenAwayDuringItsFirstCredit() {
        final boolean[] interrupt = {true};
        return new EtcCard("11011601220110000456", "B1B1BEA9", 3000, "20150318", "20350318") {
            @Override
            public synchronized byte[] process(byte[] apdu) {
                if (interrupt[0] && apdu[0] == (byte) 0x80 && apdu[1] == 0x52) {
                    // CREDIT FOR LOAD goes wrong and the card is taken away
                    interrupt[0] = false;
                    NfcCardField.clear();
                    return new byte[] {0x6F, 0x00};
                }
                return super.process(apdu);
            }
        };
    }

    /**
     * A load to repeat and a second payment both wait on the server: the next read on the
     * recharge screen repeats the first load, and the load screen shows the balance with it and
     * only the second payment left to load.
     */
    @Test
    public void repeatedLoadCountsBeforeThePaymentLeftToLoad() throws Exception {
        EtcCard card = cardTakenAwayDuringItsFirstCredit();
        ActivityController<CardRechargePayActivity> pay = readOnRechargeScreen(card);
        payAndFailToLoad(pay);
        payAndFailToLoad(pay);

        recharge.pause().resume();
        NfcCardField.tap(recharge, card);
        confirmDialog("有可圈存金额，请先进行圈存！");
        ActivityController<CardRechargeLoadActivity> load = open(CardRechargeLoadActivity.class, AccountSteps.started(recharge.get()));
        assertEquals(13000, card.balance());
        assertEquals("130.00元", AccountSteps.text(load.get(), R.id.card_balance));
        assertEquals("100.00元", AccountSteps.text(load.get(), R.id.load_balance));
    }

    /**
     * The card is taken away during the credit: the server got no confirmation, and the next
     * read on the load screen loads the amount again and shows the balance the card then holds.
     */
    @Test
    public void interruptedLoadIsRepeatedOnTheNextRead() throws Exception {
        EtcCard card = cardTakenAwayDuringItsFirstCredit();
        ActivityController<CardRechargePayActivity> pay = readOnRechargeScreen(card);
        payAndFailToLoad(pay);
        assertEquals(3000, card.balance());

        ActivityController<CardRechargeLoadActivity> load = open(CardRechargeLoadActivity.class, AccountSteps.started(pay.get()));
        NfcCardField.tap(load, card);
        Activity result = Screens.start(AccountSteps.started(load.get()));
        assertEquals(13000, card.balance());
        assertEquals("130.00元", AccountSteps.text(result, R.id.balance));
    }
}
