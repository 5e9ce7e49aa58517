package com.ralvano.etc2mobile;

import android.os.Environment;

/**
 * 应用配置
 */
public class AppConfig {
    /**
     * Gates LogUtil2's info and warning output.
     */
    public static boolean debugMode = false;

    /**
     * Switches the payment mode strings and the version label's test suffix.
     */
    public static boolean useTestEnv = false;

    /**
     * The backend's root; LeSuTongApplication sets it from the setting R.string.api_base_url.
     */
    public static String apiBaseUrl = "";

    /**
     * Key that a push notification must carry (NotificationReceiver); set from R.string.push_secret.
     */
    public static String pushSecret = "";

    public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/ETC/image/";

    public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/ETC/download/";
}
