/*
 * Vibrates the device once for the given number of milliseconds through the system Vibrator
 * service.
 */
package com.ralvano.etc2mobile.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtil {
	public static void vibrate2(Context ctx, long milliseconds) {
		Vibrator vib = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
	}
}
