/*
 * Returns true only when external storage is mounted with read and write access.
 */
package com.ralvano.etc2mobile.util;

import android.os.Environment;

public class StorageUtil {

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
