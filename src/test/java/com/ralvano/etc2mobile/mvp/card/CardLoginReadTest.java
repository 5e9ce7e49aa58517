package com.ralvano.etc2mobile.mvp.card;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.Screens;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.card.CardStack;
import stub.card.EtcCard;
import stub.card.EtcCardIsoDepShadow;
import stub.card.NfcCardField;
import stub.card.NfcPhoneApplication;

/** A card held to the phone on the login form gives its number as the user name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NfcPhoneApplication.class, shadows = EtcCardIsoDepShadow.class)
public class CardLoginReadTest {

    @After
    public void tearDown() {
        CardStack.reset();
    }

    @Test
    public void cardOnTheReaderFillsTheUserName() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        final EditText userName = (EditText) login.get().findViewById(R.id.edit_username);

        NfcCardField.tap(login, EtcCard.of("11011601220110000456", 5000));
        Screens.waitFor(() -> userName.getText().length() > 0);
        assertEquals("11011601220110000456", userName.getText().toString().replace(" ", ""));
    }
}
