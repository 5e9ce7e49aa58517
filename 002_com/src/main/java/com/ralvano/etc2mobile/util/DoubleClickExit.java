/*
 * Implements press-back-twice-to-exit: the first back press shows a toast and opens a two-second
 * window, and a second press inside that window exits the app. ExitResetTask, posted on the main
 * looper, closes the window by clearing exitPending and hiding the toast.
 */
package com.ralvano.etc2mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.R;

public class DoubleClickExit {
    private Handler handler;

    private Runnable resetTask;

    boolean exitPending;

    Toast toast;

    /**
     * Returns false for other keys so the caller can handle them; back presses are always
     * consumed.
     */
    public boolean handleKey(int code, KeyEvent event) {
        if (code != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (exitPending) {
            handler.removeCallbacks(resetTask);
            if (toast != null) {
                toast.cancel();
            }
            LeSuTongApplication.getInstance().exitApp();
        } else {
            exitPending = true;
            if (toast == null) {
                toast = Toast.makeText(LeSuTongApplication.getAppContext(), R.string.tip_double_click_exit, 2000);
            }
            toast.show();
            handler.postDelayed(resetTask, 2000L);
        }
        return true;
    }

    public DoubleClickExit() {
        this.resetTask = new ExitResetTask(this);
        this.handler = new Handler(Looper.getMainLooper());
    }
}
