package com.ralvano.etc2mobile.view.activity.other;

import static com.ralvano.etc2mobile.view.activity.other.BranchTestSupport.rows;
import static com.ralvano.etc2mobile.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BranchCooperateTest {

    private static final String HINT = "点击银行查看网点，点击网点拨打电话";

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() {
        Screens.stopServer();
    }

    private static void click(ExpandableListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensABankFindsABranchByNameAndDialsItAfterConfirming() throws Exception {
        CooperateBranchActivity activity = Robolectric.buildActivity(CooperateBranchActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList(HINT, "工商银行", "建设银行"), rows(list.getAdapter(), list));
        // the bank's logo from the server
        waitFor(() -> Screens.colourAt(list.getChildAt(1).findViewById(R.id.bank_image)) == 0xFFC0392B);

        click(list, 2);
        assertEquals(Arrays.asList(HINT, "工商银行", "建设银行",
                "建设银行西城支行|北京市西城区金融大街25号|010-12345675",
                "建设银行朝阳支行|北京市朝阳区朝阳门北大街8号|010-12345676"), rows(list.getAdapter(), list));

        ((EditText) activity.findViewById(R.id.branch_search)).setText("朝阳");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(HINT, "建设银行", "建设银行朝阳支行|北京市朝阳区朝阳门北大街8号|010-12345676"),
                rows(list.getAdapter(), list));

        click(list, 2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定拨打：010-12345676吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345676", dial.getDataString());

        // clearing the search brings every bank back, the opened one still open
        ((EditText) activity.findViewById(R.id.branch_search)).setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getAdapter().getCount());
    }
}
