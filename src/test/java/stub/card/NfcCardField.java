/*
 * Test-side stand-in for holding a card to the phone's NFC antenna: it makes the tag the system
 * would find and delivers it to the screen the way foreground dispatch does, through the
 * PendingIntent the app registered. Needs @Config(shadows = EtcCardIsoDepShadow.class).
 */
package stub.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class NfcCardField {
    /** Cards in the field by their tag id (hex). */
    private static final Map<String, EtcCard> CARDS = new HashMap<String, EtcCard>();
    private static final Random RANDOM = new Random();

    private NfcCardField() {
    }

    /**
     * Holds the card to the phone while the controller's screen is in front: the tag goes to
     * the PendingIntent that screen registered for foreground dispatch (IllegalStateException if
     * it registered none) and arrives in its onNewIntent.
     */
    public static void tap(ActivityController<? extends Activity> controller, EtcCard card) {
        Activity activity = controller.get();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
        if (adapter == null || shadowOf(adapter).getEnabledActivity() != activity) {
            throw new IllegalStateException("no NFC foreground dispatch to " + activity);
        }
        PendingIntent pending = shadowOf(adapter).getIntent();
        Intent intent = new Intent(shadowOf(pending).getSavedIntent());
        intent.setAction(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tagOf(card));
        controller.newIntent(intent);
    }

    /** Takes every card away: their tags then report TagLostException. */
    public static synchronized void clear() {
        CARDS.clear();
    }

    static synchronized EtcCard cardOf(Tag tag) {
        return tag == null ? null : CARDS.get(CardKeys.hex(tag.getId()));
    }

    private static synchronized Tag tagOf(EtcCard card) {
        byte[] id = new byte[4];
        RANDOM.nextBytes(id);
        CARDS.put(CardKeys.hex(id), card);
        return Tag.createMockTag(id, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, RANDOM.nextLong());
    }
}
