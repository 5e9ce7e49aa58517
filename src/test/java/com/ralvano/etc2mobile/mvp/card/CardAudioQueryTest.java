package com.ralvano.etc2mobile.mvp.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalravik.terminal.AcsAudioReader;
import com.dalravik.terminal.MobileTerminalManager;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryActivity;
import com.ralvano.etc2mobile.mvp.card.view.impl.CardQueryResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stub.card.AudioJackPhoneApplication;
import stub.card.AudioJackReader;
import stub.card.CardStack;
import stub.card.EtcCard;
import stub.card.JackAudioTrackShadow;

/** Card query over the audio-jack reader: the app's own uart modem talks to the reader as audio. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AudioJackPhoneApplication.class, shadows = JackAudioTrackShadow.class)
public class CardAudioQueryTest {

    @After
    public void tearDown() {
        AudioJackReader.unplug();
        CardStack.reset();
    }

    /** Like Screens.waitFor, with room for the reader detection's seconds of audio. */
    private static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            Screens.idle(20);
        }
    }

    @Test
    public void cardInTheAudioReaderShowsItsNumberAndBalance() throws Exception {
        EtcCard card = EtcCard.of("11011601220110000456", 0);
        card.addRecord(2, 10000, "20240501", "083000");
        ActivityController<CardQueryActivity> query = Robolectric.buildActivity(CardQueryActivity.class).setup();

        AudioJackReader.plugIn(card);
        query.get().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", 1));
        Screens.idle(100);
        ShadowActivity.IntentForResult warning = shadowOf(query.get()).getNextStartedActivityForResult();
        shadowOf(query.get()).getNextStartedActivity();
        shadowOf(query.get()).receiveResult(warning.intent, Activity.RESULT_OK, null);
        waitFor(30000, () -> MobileTerminalManager.getActiveReader() instanceof AcsAudioReader);

        query.get().findViewById(R.id.btn_read_card).performClick();
        waitFor(30000, () -> shadowOf(query.get()).peekNextStartedActivity() != null);

        Activity result = Screens.next(query.get());
        assertTrue(result.getClass().getName(), result instanceof CardQueryResultActivity);
        assertEquals("1101 1601 2201 1000 0456",
                ((TextView) result.findViewById(R.id.text_card_number)).getText().toString());
        assertEquals("100.00 元", ((TextView) result.findViewById(R.id.text_card_balance)).getText().toString());
    }
}
