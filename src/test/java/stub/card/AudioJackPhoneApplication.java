/*
 * Test-side stand-in for a phone set to read cards with the audio-jack reader: the settings'
 * reader mode (pref terminalModel, index 3 = AUDIO) is saved before the app's own start reads it.
 * Use with @Config(application = AudioJackPhoneApplication.class).
 */
package stub.card;

import android.content.Context;

import com.ralvano.etc2mobile.LeSuTongApplication;

public class AudioJackPhoneApplication extends LeSuTongApplication {
    @Override
    public void onCreate() {
        CardStack.reset();
        getSharedPreferences("appinfo", Context.MODE_PRIVATE).edit().putInt("terminalModel", 3).commit();
        super.onCreate();
    }
}
