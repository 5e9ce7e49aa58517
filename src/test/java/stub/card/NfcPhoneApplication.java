/*
 * Test-side stand-in for a phone with NFC: Robolectric's device has no NFC feature, so this runs
 * the app's own Application start on a package manager that reports android.hardware.nfc.
 * Use with @Config(application = NfcPhoneApplication.class).
 */
package stub.card;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.ralvano.etc2mobile.LeSuTongApplication;

public class NfcPhoneApplication extends LeSuTongApplication {
    @Override
    public void onCreate() {
        // Reader singletons left by an earlier test in this JVM would skip the app's own start.
        CardStack.reset();
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        super.onCreate();
    }
}
