package com.ralvano.etc2mobile.view.activity.mine;

import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.count;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.findText;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.giveResult;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.rows;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.startedFor;
import static com.ralvano.etc2mobile.view.activity.mine.MineSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.mvp.mine.view.impl.ApplyInvoiceBillActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.ApplyInvoiceActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.PostAddressDetailsActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.PostAddressEditActivity;
import com.ralvano.etc2mobile.view.fragment.MainMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.server.StubState;

/** Invoices for recharges not yet invoiced, and the postal addresses they go to. */
@RunWith(RobolectricTestRunner.class)
public class MineInvoiceTest {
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

    private JsonArray addresses() {
        return server.state().mine.addresses.get(user().gid);
    }

    /** The list view under root whose first item is of the given type, or null. */
    private static ListView listOf(View root, Class<?> type) {
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (type.isInstance(list.getAdapter().getItem(i))) {
                    return list;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMineTabsInvoiceIsAppliedForAndItsRechargesLeaveTheList() throws Exception {
        final Activity invoices = MineSteps.openFromMineTab(MainMineFragment.ID_MINE_INVOICE);
        assertTrue(invoices instanceof InvoiceActivity);
        final TextView sum = (TextView) invoices.findViewById(R.id.text_balance);
        Screens.waitFor(() -> sum.getText().toString().equals("合计 1100.00元"));

        invoices.findViewById(R.id.btn_next).performClick();
        ShadowActivity.IntentForResult forTitle = startedFor(invoices);
        final Activity title = Screens.start(forTitle.intent);
        assertTrue(title instanceof ApplyInvoiceActivity);
        final TextView address = (TextView) title.findViewById(R.id.text_post_address);
        Screens.waitFor(() -> "北京市朝阳区建国路88号".equals(address.getText().toString()));
        ((EditText) title.findViewById(R.id.edit_invoice_title)).setText("北京新辰物流有限公司");
        title.findViewById(R.id.btn_next).performClick();
        assertTrue(title.isFinishing());
        final JsonArray titles = server.state().mine.invoiceTitles.get(user().gid);
        Screens.waitFor(() -> titles.size() == 2);

        giveResult(invoices, forTitle, title);
        ShadowActivity.IntentForResult forBill = startedFor(invoices);
        final Activity bill = Screens.start(forBill.intent);
        assertTrue(bill instanceof ApplyInvoiceBillActivity);
        assertEquals("北京新辰物流有限公司", ((TextView) bill.findViewById(R.id.text_invoice_title)).getText().toString());
        bill.findViewById(R.id.btn_next).performClick();
        Screens.waitFor(bill::isFinishing);
        assertEquals("发票申请成功！", ShadowToast.getTextOfLatestToast());
        JsonArray posts = server.state().mine.invoicePosts.get(user().gid);
        assertEquals("110000", posts.get(posts.size() - 1).getAsJsonObject().get("amount").getAsString());
        for (JsonElement r : server.state().mine.recharges.get(user().gid)) {
            assertEquals(1, r.getAsJsonObject().get("invoiceStatus").getAsInt());
        }

        giveResult(invoices, forBill, bill);
        Screens.waitFor(() -> sum.getText().toString().equals("合计 0.00元"));
        assertFalse(invoices.findViewById(R.id.btn_next).isClickable());
    }

    /** The summary of the first row of the invoice screen's records. */
    private static Activity firstRecordsSummary(Activity invoices) throws Exception {
        invoices.findViewById(R.id.text_invoice_record).performClick();
        final View root = invoices.getWindow().getDecorView();
        Screens.waitFor(() -> listOf(root, InvoicePostQueryInfo.class) != null);
        ListView records = listOf(root, InvoicePostQueryInfo.class);
        tapRow(records, records.getHeaderViewsCount());
        return Screens.next(invoices);
    }

    /** The records list and a record's summary show the same amount, fen in yuan. */
    @Test
    public void aRecordsSummaryShowsItsAmountInYuanAsTheListDoes() throws Exception {
        Activity invoices = MineSteps.openFromMineTab(MainMineFragment.ID_MINE_INVOICE);
        Activity summary = firstRecordsSummary(invoices);
        assertTrue(findText(invoices.getWindow().getDecorView(), "￥ 200.00") != null);
        assertTrue(findText(summary.findViewById(R.id.record_summary), "￥ 200.00") != null);
    }

    @Test
    public void aRecordsSummaryLeadsToTheRechargesItCovers() throws Exception {
        MineSteps.logIn(server);
        Activity summary = firstRecordsSummary(Screens.start(new Intent(RuntimeEnvironment.getApplication(), InvoiceActivity.class)));
        LinearLayout rows = (LinearLayout) summary.findViewById(R.id.record_summary);
        assertEquals("FP900", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_context)).getText().toString());
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        final Activity details = Screens.next(summary);
        assertTrue(details instanceof InvoiceRecordDetailsActivity);
        Screens.waitFor(() -> findText(details.getWindow().getDecorView(), "S20151120001") != null);
    }

    @Test
    public void addressesAreAddedCheckedMadeDefaultAndDeletedFromTheManageList() throws Exception {
        MineSteps.logIn(server);
        Activity title = Screens.start(ApplyInvoiceActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "索要发票", false));
        title.findViewById(R.id.right_text).performClick();
        final Activity list = Screens.start(startedFor(title).intent);
        assertTrue(list instanceof PostAddressListActivity);
        list.findViewById(R.id.right_text).performClick();
        list.findViewById(R.id.add_address).performClick();

        ShadowActivity.IntentForResult forAdd = startedFor(list);
        final Activity edit = Screens.start(forAdd.intent);
        assertTrue(edit instanceof PostAddressEditActivity);
        ((EditText) edit.findViewById(R.id.edit_address)).setText("北京市海淀区中关村大街1号");
        ((EditText) edit.findViewById(R.id.edit_post_code)).setText("10008");
        ((EditText) edit.findViewById(R.id.edit_linkman)).setText("李娜");
        ((EditText) edit.findViewById(R.id.edit_mobile_no)).setText("13700137000");
        edit.findViewById(R.id.right_text).performClick();
        assertEquals("请输入6位正确的邮政编码！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, addresses().size());
        ((EditText) edit.findViewById(R.id.edit_post_code)).setText("100080");
        edit.findViewById(R.id.right_text).performClick();
        Screens.waitFor(edit::isFinishing);
        assertEquals(2, addresses().size());
        assertEquals("李娜", addresses().get(1).getAsJsonObject().get("linkman").getAsString());

        giveResult(list, forAdd, edit);
        final ListView rows = rows(list);
        Screens.waitFor(() -> count(rows) == 2);
        tapRow(rows, rows.getHeaderViewsCount() + 1);
        ShadowActivity.IntentForResult forDetails = startedFor(list);
        final Activity details = Screens.start(forDetails.intent);
        assertTrue(details instanceof PostAddressDetailsActivity);
        details.findViewById(R.id.group_default).performClick();
        Screens.waitFor(() -> addresses().get(1).getAsJsonObject().get("is_default").getAsBoolean());
        assertFalse(addresses().get(0).getAsJsonObject().get("is_default").getAsBoolean());

        details.findViewById(R.id.group_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(details::isFinishing);
        assertEquals(1, addresses().size());
        assertTrue(addresses().get(0).getAsJsonObject().get("is_default").getAsBoolean());
        giveResult(list, forDetails, details);
        Screens.waitFor(() -> count(rows) == 1);
    }
}
