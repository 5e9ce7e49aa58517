/*
 * Test-side stand-in for the NFC tag's IsoDep link: Robolectric has no radio, so a tag that
 * NfcCardField made answers through the EtcCard stand-in held to the phone. Everything above
 * IsoDep.transceive (foreground dispatch, IsoDep.get/connect, the app's reader) stays real.
 * Use with @Config(shadows = EtcCardIsoDepShadow.class).
 */
package stub.card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

@Implements(IsoDep.class)
public class EtcCardIsoDepShadow extends ShadowIsoDep {
    private Tag tag;

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        this.tag = tag;
    }

    /** The card's reply, or TagLostException once the card has been taken away. */
    @Implementation
    @Override
    protected byte[] transceive(byte[] command) throws IOException {
        EtcCard card = NfcCardField.cardOf(tag);
        if (card == null) {
            throw new TagLostException("Tag was lost.");
        }
        return card.process(command);
    }
}
