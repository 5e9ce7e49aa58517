/*
 * Test-side helper: the card stack keeps process-wide state (SmartCardClient's terminals and the
 * reader singletons), made once per app process. Robolectric makes a new Application per test in
 * the same process, so reset() undoes that state after each test, and the next Application start
 * builds it anew.
 */
package stub.card;

import com.alverio.client.SmartCardClient;

import java.lang.reflect.Field;

public final class CardStack {
    private static final String[] SINGLETONS = {
            "com.dalravik.terminal.AudioTerminal",
            "com.dalravik.terminal.NfcTerminal",
            "com.dalravik.terminal.UsbTerminal",
            "com.dalravik.terminal.AcsAudioReader",
            "com.dalravik.terminal.IvrAudioReader",
    };

    private CardStack() {
    }

    public static void reset() {
        try {
            SmartCardClient.destroy();
        } catch (RuntimeException e) {
            // not started in this test
        }
        for (String name : SINGLETONS) {
            try {
                Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        NfcCardField.clear();
    }
}
