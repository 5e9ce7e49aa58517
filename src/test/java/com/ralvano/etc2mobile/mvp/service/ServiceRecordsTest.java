package com.ralvano.etc2mobile.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.mvp.other.view.impl.PaymentActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.RoadDebtActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.RoadDebtDetailsActivity;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.view.activity.mine.RoadDebtListActivity;
import com.ralvano.etc2mobile.view.activity.service.MonthStatementBriefingActivity;
import com.ralvano.etc2mobile.view.activity.service.TrafficListActivity;
import com.ralvano.etc2mobile.view.activity.service.TrafficMenuItemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import stub.pay.PayProvider;
import stub.server.StubServer;

/** The home grid's records: month statement, passage records, road-debt payment. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordsTest {

    @After
    public void tearDown() {
        UserSession.accountInfo = null;
        PayProvider.setAnswerPaid(false);
        Screens.stopServer();
    }

    private static Activity openFromHome(int icon) {
        return Screens.start(IconManager.createIntent(RuntimeEnvironment.getApplication(), icon, 0));
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.refresh_listview)).getRefreshableView();
    }

    /** The rows the list shows (without header and footer views). */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int index) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The statement shows one row per month with the account's figures; a month opens its pass briefing. */
    @Test
    public void monthStatementShowsMonthsAndTheirPassBriefing() throws Exception {
        StubServer server = Screens.startServer();
        ServiceApplyCardTest.logIn(server);
        Activity statement = openFromHome(IconManager.ICON_MONTH_STATMENT);
        Screens.waitFor(() -> rows(list(statement)) > 0);

        assertEquals(6, rows(list(statement)));
        View november = row(list(statement), 0);
        assertEquals("2026年11月", text(november, R.id.tv_date));
        assertEquals("11011601230100000123", text(november, R.id.text_card_number));
        assertEquals("路费支出：", text(november, R.id.tv_title3));
        assertEquals("￥ 10.00元", text(november, R.id.tv_context3));

        View october = row(list(statement), 1);
        october.findViewById(R.id.ll_briefing_pass).performClick();
        Activity briefing = Screens.next(statement);
        assertTrue(briefing instanceof MonthStatementBriefingActivity);
        Screens.waitFor(() -> rows(list(briefing)) > 0);
        assertEquals(2, rows(list(briefing)));
    }

    /**
     * The records list shows the account's passages; the action bar's right image opens the
     * filter menu, whose type choice narrows the list to parking.
     */
    @Test
    public void passageRecordsCanBeNarrowedToParking() throws Exception {
        StubServer server = Screens.startServer();
        ServiceApplyCardTest.logIn(server);
        TrafficListActivity records = (TrafficListActivity) openFromHome(IconManager.ICON_CARD_STATISTICS);
        Screens.waitFor(() -> rows(list(records)) > 0);
        assertEquals(6, rows(list(records)));
        assertEquals("通行明细", AccountSteps.text(records, R.id.title_text));

        View filter = records.findViewById(R.id.right_image);
        assertTrue(filter.isShown());
        filter.performClick();
        Field popup = TrafficListActivity.class.getDeclaredField("menuPopup");
        popup.setAccessible(true);
        PopupWindow shown = (PopupWindow) popup.get(records);
        assertTrue(shown.isShowing());
        View menu = shown.getContentView();
        menu.findViewById(R.id.ll_menu_type).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(records).getNextStartedActivityForResult();
        Activity types = Screens.start(pick.intent);
        assertTrue(types instanceof TrafficMenuItemActivity);
        ListView choices = types.findViewById(R.id.ll_listview);
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        Screens.idle(10);
        assertTrue(types.isFinishing());
        shadowOf(records).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("停车明细", text(menu, R.id.tv_menu_type));

        menu.findViewById(R.id.bt_menu_confirm).performClick();
        Screens.waitFor(() -> rows(list(records)) == 2);
        assertEquals("停车区间：", text(row(list(records), 0), R.id.textView3));
    }

    /**
     * A road debt found by its deal number is ordered without invoice, paid through the payment
     * screen (the provider told to answer paid), and then shows in the paid list and its details.
     */
    @Test
    public void roadDebtIsFoundPaidAndListed() throws Exception {
        StubServer server = Screens.startServer();
        ServiceApplyCardTest.logIn(server);
        Activity debt = openFromHome(IconManager.ICON_ROAD_DEBT_PAYMENT);
        assertTrue(debt instanceof RoadDebtActivity);
        AccountSteps.type(debt, R.id.edit_order_no, "20160315001");
        AccountSteps.click(debt, R.id.text_query);
        Screens.waitFor(() -> AccountSteps.text(debt, R.id.edit_balance).length() > 0);
        assertEquals("京A12345", AccountSteps.text(debt, R.id.edit_car_no));
        assertEquals("29.00", AccountSteps.text(debt, R.id.edit_balance));

        AccountSteps.click(debt, R.id.btn_next);
        assertEquals("确定不要发票么？", AccountSteps.awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> shadowOf(debt).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(debt).getNextStartedActivityForResult();
        Activity payment = Screens.start(started.intent);
        assertTrue(payment instanceof PaymentActivity);
        assertEquals("实际支付29.00元", AccountSteps.text(payment, R.id.payment_balance));

        PayProvider.setAnswerPaid(true);
        AccountSteps.click(payment, R.id.btn_next);
        assertEquals("支付成功！", AccountSteps.awaitDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertTrue(payment.isFinishing());
        shadowOf(debt).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());

        Activity paid = Screens.start(AccountSteps.started(debt));
        assertTrue(paid instanceof RoadDebtListActivity);
        Screens.waitFor(() -> rows(list(paid)) > 0);
        View order = row(list(paid), 0);
        assertEquals("20160315001", text(order, R.id.text_deal_no));
        assertEquals("29.00元", text(order, R.id.text_debt_price));
        order.findViewById(R.id.group_road_debt).performClick();
        Activity details = Screens.next(paid);
        assertTrue(details instanceof RoadDebtDetailsActivity);
        assertEquals("京A12345", AccountSteps.text(details, R.id.text_car_no));
    }
}
