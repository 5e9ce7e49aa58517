package com.ralvano.etc2mobile.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void webPageShowsItsTitleLoadsItsUrlAndReloadsFresh() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .putExtra("title", "产  品")
                .putExtra("url", "http://127.0.0.1:18080/etc/v1/pages/product");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("产  品", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("http://127.0.0.1:18080/etc/v1/pages/product", web.getLastLoadedUrl());

        // pull the page down from its top
        View layout = activity.findViewById(R.id.swipe_layout);
        float[] ys = {10, 60, 700};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 100, 700, 0));
        assertTrue(web.wasClearCacheCalled());
        assertEquals("http://127.0.0.1:18080/etc/v1/pages/product", web.getLastLoadedUrl());
    }

    @Test
    public void audioWarningAnswersReaderOrHeadset() {
        AudioWarningActivity reader = Robolectric.buildActivity(AudioWarningActivity.class).setup().get();
        reader.findViewById(R.id.audio_card).performClick();
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());

        AudioWarningActivity headset = Robolectric.buildActivity(AudioWarningActivity.class).setup().get();
        headset.findViewById(R.id.audio_headset).performClick();
        assertTrue(headset.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(headset).getResultCode());
    }

    @Test
    public void pictureChooserReturnsThePickedImageWithResultCode1() {
        Intent start = new Intent().putExtra("slot", 2);
        SelectPicPopupWindow popup = Robolectric.buildActivity(SelectPicPopupWindow.class, start).setup().get();
        popup.findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(popup).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(popup).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isFinishing());
        assertEquals(1, shadowOf(popup).getResultCode());
        assertEquals(image, shadowOf(popup).getResultIntent().getData());
        assertEquals(2, shadowOf(popup).getResultIntent().getIntExtra("slot", 0));
    }
}
