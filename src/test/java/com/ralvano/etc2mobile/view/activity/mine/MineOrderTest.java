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

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifyMobileActivity;
import com.ralvano.etc2mobile.view.fragment.MainMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.StubServer;

/** Orders of the user or of a verified mobile, and service-hall bookings per car. */
@RunWith(RobolectricTestRunner.class)
public class MineOrderTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.startServer();
        UserSession.appChannel = null;
    }

    @After
    public void stop() {
        Screens.stopServer();
        UserSession.accountInfo = null;
        UserSession.appChannel = null;
    }

    private JsonObject order(String no) {
        for (JsonElement e : server.state().mine.orders) {
            if (e.getAsJsonObject().get("order_no").getAsString().equals(no)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order list as the mine tab opens it for a logged-in user, once its orders arrived. */
    private Activity orderList() throws Exception {
        MineSteps.logIn(server);
        Activity list = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        final ListView rows = rows(list);
        Screens.waitFor(() -> count(rows) == 2);
        return list;
    }

    /** Taps the order's row and returns the summary screen the list opens. */
    private static Activity summaryOf(Activity list, int index) {
        ListView rows = rows(list);
        tapRow(rows, rows.getHeaderViewsCount() + index);
        return Screens.start(startedFor(list).intent);
    }

    @Test
    public void theMineTabListsTheUsersOrdersAfterLoginAndARowIsDeleted() throws Exception {
        Activity list = MineSteps.openFromMineTab(MainMineFragment.ID_MINE_ORDER);
        assertTrue(list instanceof OrderListActivity);
        final ListView rows = rows(list);
        Screens.waitFor(() -> count(rows) == 2);

        int first = rows.getHeaderViewsCount();
        rows.getAdapter().getView(first, null, rows).findViewById(R.id.iv_order_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "deleted".equals(order("DD201603010001").get("status").getAsString()));
        Screens.waitFor(() -> count(rows) == 1);
    }

    @Test
    public void aMobileVerifiedBySmsCodeListsItsOwnOrders() throws Exception {
        Activity list = orderList();
        list.findViewById(R.id.group_mobile).performClick();
        ShadowActivity.IntentForResult forMobile = startedFor(list);
        Activity verify = Screens.start(forMobile.intent);
        assertTrue(verify instanceof VerifyMobileActivity);
        ((EditText) verify.findViewById(R.id.edit_mobile_no)).setText("13900139000");
        verify.findViewById(R.id.btn_next).performClick();
        passSmsCode(verify, server, "13900139000");
        Screens.waitFor(verify::isFinishing);

        giveResult(list, forMobile, verify);
        final ListView rows = rows(list);
        Screens.waitFor(() -> count(rows) == 1
                && ((OrderInfo) rows.getAdapter().getItem(rows.getHeaderViewsCount())).order_no.equals("DD201602200003"));
    }

    @Test
    public void anOrderWithItsPhotosIsSubmittedFromItsSummary() throws Exception {
        order("DD201603010001").addProperty("identity_photo_b", "/static/id-b.jpg");
        Activity summary = summaryOf(orderList(), 0);
        assertEquals("未提交", ((TextView) summary.findViewById(R.id.tv_stat_text)).getText().toString());
        summary.findViewById(R.id.ll_order_detail).performClick();
        Activity details = Screens.next(summary);
        assertTrue(details instanceof OrderDetailsActivity);
        assertTrue(findText(details.getWindow().getDecorView(), "京A12345") != null);

        summary.findViewById(R.id.iv_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> order("DD201603010001").get("audit_info_status").getAsInt() == 3);
    }

    @Test
    public void anOrderOfElevenVehiclesShowsEachInItsDetails() throws Exception {
        JsonArray cars = order("DD201603010001").getAsJsonArray("carNumber");
        for (int i = 2; i <= 11; i++) {
            JsonObject car = cars.get(0).getAsJsonObject().deepCopy();
            car.addProperty("car_NO", "京A100" + (10 + i));
            cars.add(car);
        }
        Activity summary = summaryOf(orderList(), 0);
        summary.findViewById(R.id.ll_order_detail).performClick();
        Activity details = Screens.next(summary);
        assertTrue(findText(details.getWindow().getDecorView(), "京A10021") != null);
        assertTrue(findText(details.getWindow().getDecorView(), "车牌号11：") != null);
    }

    @Test
    public void anOrderMissingAPhotoIsNotSubmitted() throws Exception {
        order("DD201603010001").remove("identity_photo_b");
        Activity summary = summaryOf(orderList(), 0);
        ShadowAlertDialog.reset();
        summary.findViewById(R.id.iv_submit).performClick();
        assertEquals("图片资料不完整，请补全后提交！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, order("DD201603010001").get("audit_info_status").getAsInt());
    }

    /** The appointment screen that the summary opens; returns its request. */
    private static ShadowActivity.IntentForResult openAppointment(Activity summary) {
        summary.findViewById(R.id.iv_appointment).performClick();
        return startedFor(summary);
    }

    /** Opens the first car's select screen; returns its request. */
    private static ShadowActivity.IntentForResult openFirstCar(Activity appointment) {
        ((LinearLayout) appointment.findViewById(R.id.ll_content)).getChildAt(0).performClick();
        return startedFor(appointment);
    }

    /** Picks the first hall, tomorrow, and the given slot row, then confirms. */
    private static void book(Activity select, int slotRow) throws Exception {
        final View wheel = select.findViewById(R.id.wheel_view);
        Screens.waitFor(() -> findText(wheel, "朝阳建国路营业厅") != null);
        ((View) findText(wheel, "朝阳建国路营业厅").getParent()).performClick();
        assertEquals("朝阳建国路营业厅", ((TextView) select.findViewById(R.id.tv_business_hall)).getText().toString());

        select.findViewById(R.id.rl_appointment_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final LinearLayout slots = (LinearLayout) select.findViewById(R.id.ll_book_content);
        Screens.waitFor(() -> slots.getChildCount() == 2);
        slots.getChildAt(slotRow).performClick();
        select.findViewById(R.id.bt_confirm).performClick();
    }

    private static String carStatus(Activity appointment) {
        LinearLayout cars = (LinearLayout) appointment.findViewById(R.id.ll_content);
        return ((TextView) cars.getChildAt(0).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void aBookingShowsOnTheCarsRowAndCancellingItClearsIt() throws Exception {
        Activity summary = summaryOf(orderList(), 1);
        ShadowActivity.IntentForResult forAppointment = openAppointment(summary);
        Activity appointment = Screens.start(forAppointment.intent);
        assertTrue(appointment instanceof OrderAppointmentActivity);
        String unbooked = carStatus(appointment);
        ShadowActivity.IntentForResult forBooking = openFirstCar(appointment);
        final Activity select = Screens.start(forBooking.intent);
        book(select, 0);
        Screens.waitFor(select::isFinishing);
        assertEquals(1, server.state().mine.bookings.size());
        assertEquals("京B23456", server.state().mine.bookings.get(0).getAsJsonObject().get("content").getAsString());
        giveResult(appointment, forBooking, select);
        String status = carStatus(appointment);
        assertTrue(status, status.startsWith("朝阳建国路营业厅\n") && status.endsWith("09:00-10:00"));

        // the action bar's back hands the booked order to the summary, which opens it again so
        appointment.findViewById(R.id.left_image).performClick();
        assertTrue(appointment.isFinishing());
        giveResult(summary, forAppointment, appointment);
        final Activity again = Screens.start(openAppointment(summary).intent);
        assertEquals(status, carStatus(again));

        ShadowActivity.IntentForResult forCancel = openFirstCar(again);
        final Activity cancel = Screens.start(forCancel.intent);
        cancel.findViewById(R.id.bt_confirm).performClick();
        Screens.waitFor(cancel::isFinishing);
        assertEquals("取消预约成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.state().mine.bookings.get(0).getAsJsonObject().get("status").getAsInt());
        giveResult(again, forCancel, cancel);
        assertEquals(unbooked, carStatus(again));
    }

    @Test
    public void aFullSlotIsRefusedByTheServer() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String tomorrow = day.format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
        JsonObject taken = new JsonObject();
        taken.addProperty("id", "X1");
        taken.addProperty("bookRuleDetailId", "BR1-2");
        taken.addProperty("bookTime", day.parse(tomorrow).getTime());
        taken.addProperty("orderNo", "other");
        taken.addProperty("content", "京Z00000");
        taken.addProperty("status", 0);
        server.state().mine.bookings.add(taken);

        Activity appointment = Screens.start(openAppointment(summaryOf(orderList(), 1)).intent);
        final Activity select = Screens.start(openFirstCar(appointment).intent);
        book(select, 1);
        Screens.waitFor(() -> "预约名额已满！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().mine.bookings.size());
        assertFalse(select.isFinishing());
    }
}
