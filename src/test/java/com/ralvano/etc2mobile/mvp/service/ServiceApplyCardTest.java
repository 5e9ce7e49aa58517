package com.ralvano.etc2mobile.mvp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.AccountSteps;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifyMobileActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.ApplyCardActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.ApplyCardInfoActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.ApplyCardProtocolActivity;
import com.ralvano.etc2mobile.mvp.service.view.impl.ApplyCardVideoAuthActivity;
import com.ralvano.etc2mobile.util.IconManager;
import com.ralvano.etc2mobile.view.activity.mine.OrderSummaryActivity;
import com.ralvano.etc2mobile.view.activity.other.SelectPicPopupWindow;
import com.ralvano.etc2mobile.view.activity.service.OnlineTransactImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;
import stub.server.StubState;

@RunWith(RobolectricTestRunner.class)
public class ServiceApplyCardTest {

    @After
    public void tearDown() {
        UserSession.accountInfo = null;
        Screens.stopServer();
    }

    /** Logs the seeded user in, as the login screen leaves the session. */
    static StubState.User logIn(StubServer server) {
        StubState.User user = server.state().findUser("etc_demo01");
        UserSession.accountInfo = new AccountInfo();
        UserSession.accountInfo.st = server.state().login(user).token;
        UserSession.accountInfo.gid = user.gid;
        return user;
    }

    /**
     * The home grid's online application: agreement, the form prefilled from the account with a
     * typed vehicle, the SMS code, the photos uploaded one by one, then the order summary; the
     * server holds the order with its photos.
     */
    @Test
    public void onlineApplicationSendsTheOrderAndItsPhotos() throws Exception {
        StubServer server = Screens.startServer();
        logIn(server);
        Activity agreement = Screens.start(IconManager.createIntent(RuntimeEnvironment.getApplication(), IconManager.ICON_ONLINE, 0));
        AccountSteps.click(agreement, R.id.protocol_agree);
        AccountSteps.click(agreement, R.id.recharge_pay);
        Activity form = Screens.next(agreement);
        Screens.waitFor(() -> AccountSteps.text(form, R.id.et_phone).length() > 0);
        View row = ((ListView) form.findViewById(R.id.lv_chepai)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_license_number)).setText("京B67890");
        ((EditText) row.findViewById(R.id.et_car_brand)).setText("大众朗逸");
        AccountSteps.click(form, R.id.recharge_pay);
        AccountSteps.passSmsCode(form, server, "13800138000");

        Intent next = AccountSteps.started(form);
        Activity upload = Screens.start(next);
        assertTrue(upload instanceof OnlineTransactImageActivity);
        List<View> photos = new ArrayList<>();
        for (int id : new int[] {R.id.ll_letter_photo, R.id.ll_license_photo, R.id.ll_identity_photo, R.id.ll_identity_photo_b}) {
            if (upload.findViewById(id).isShown()) {
                photos.add(upload.findViewById(id).findViewById(R.id.iv_photo));
            }
        }
        ListView cars = upload.findViewById(R.id.lv_upload_chepai);
        photos.add(cars.getAdapter().getView(0, null, cars).findViewById(R.id.iv_photo));
        for (View photo : photos) {
            photo.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
            assertEquals(SelectPicPopupWindow.class.getName(), pick.intent.getComponent().getClassName());
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            shadowOf(upload).receiveResult(pick.intent, 1, new Intent().putExtra("data", picture));
            Screens.waitFor(() -> "上传图片成功!".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        AccountSteps.click(upload, R.id.bt_submit);
        assertEquals(OrderSummaryActivity.class.getName(), AccountSteps.started(upload).getComponent().getClassName());

        JsonObject order = server.state().mine.orders.get(server.state().mine.orders.size() - 1).getAsJsonObject();
        assertEquals("京B67890", order.getAsJsonArray("carNumber").get(0).getAsJsonObject().get("car_NO").getAsString());
        assertEquals(photos.size(), order.get("uploadedFiles").getAsInt());
    }

    /** The mobile check screen refuses a wrong number and returns a right one with its SMS token. */
    @Test
    public void mobileCheckReturnsTheNumberWithItsSmsToken() throws Exception {
        StubServer server = Screens.startServer();
        Activity check = Screens.start(new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class));
        AccountSteps.type(check, R.id.edit_mobile_no, "1380013");
        AccountSteps.click(check, R.id.btn_next);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        AccountSteps.type(check, R.id.edit_mobile_no, "13800138000");
        AccountSteps.click(check, R.id.btn_next);
        AccountSteps.passSmsCode(check, server, "13800138000");
        assertTrue(check.isFinishing());
        Intent result = shadowOf(check).getResultIntent();
        assertEquals("13800138000", result.getStringExtra("mobileNo"));
        assertEquals("13800138000", server.state().mobileForToken(result.getStringExtra("smsToken")));
    }

    /** The wizard's first screen opens the next one once the agreement is ticked. */
    @Test
    public void applyCardAgreementLeadsToInfoScreen() {
        Activity apply = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ApplyCardActivity.class));
        apply.findViewById(R.id.protocol_status).performClick();
        Screens.idle(10);
        assertTrue(apply.findViewById(R.id.protocol_status).isSelected());
        apply.findViewById(R.id.next).performClick();
        Screens.idle(10);
        assertTrue(Screens.next(apply) instanceof ApplyCardInfoActivity);
    }

    /** The protocol screen shows the truck text for car type 1 and leads to the video screen. */
    @Test
    public void protocolScreenShowsTruckTextAndOpensVideoAuth() {
        Activity protocol = Screens.start(ApplyCardProtocolActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 1));
        assertEquals(protocol.getString(R.string.apply_card_truck_protocol_subject),
                ((TextView) protocol.findViewById(R.id.protocol_subject)).getText().toString());
        protocol.findViewById(R.id.protocol_status).performClick();
        Screens.idle(10);
        protocol.findViewById(R.id.next).performClick();
        Screens.idle(10);
        Activity video = Screens.next(protocol);
        assertTrue(video instanceof ApplyCardVideoAuthActivity);
        video.findViewById(R.id.next).performClick();
        Screens.idle(10);
        assertEquals(View.VISIBLE, video.findViewById(R.id.movie_record).getVisibility());
    }

    /**
     * The SMS screen sends a code, refuses a code that isn't 6 digits and a wrong one with the
     * server's message, and returns the token for the right one.
     */
    @Test
    public void smsCodeIsSentCheckedAndReturnsToken() throws Exception {
        final StubServer server = Screens.startServer();
        final Activity sms = Screens.start(VerifySmsCodeActivity.getLaunchIntent(
                RuntimeEnvironment.getApplication(), 2, "13800138000", null, 1005));
        final TextView status = (TextView) sms.findViewById(R.id.text_status);
        status.performClick();
        Screens.idle(10);
        Screens.idle(10);
        Screens.waitFor(() -> server.state().lastSmsCode("13800138000") != null && !status.isClickable());
        String code = server.state().lastSmsCode("13800138000");

        EditText input = (EditText) sms.findViewById(R.id.edit_code);
        input.setText("12345");
        sms.findViewById(R.id.btn_submit).performClick();
        Screens.idle(10);
        assertEquals("请输入6位数字！", ShadowToast.getTextOfLatestToast());

        input.setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_submit).performClick();
        Screens.idle(10);
        Screens.waitFor(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());

        input.setText(code);
        sms.findViewById(R.id.btn_submit).performClick();
        Screens.idle(10);
        Screens.waitFor(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        String token = shadowOf(sms).getResultIntent().getStringExtra("smsToken");
        assertNotNull(token);
        assertEquals("13800138000", server.state().mobileForToken(token));
    }
}
