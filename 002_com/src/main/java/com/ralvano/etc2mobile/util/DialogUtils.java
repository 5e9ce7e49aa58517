/*
 * Builds alert dialogs from plain strings without showing them; callers must call show() on the
 * result.
 */
package com.ralvano.etc2mobile.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    /**
     * cancelable governs the back key; onCancelListener runs only when the dialog is cancelled,
     * not when a button is pressed.
     */
    public static AlertDialog createAlertDialog(final Context context, final String title, final String message, final boolean cancelable, final String positiveText, final DialogInterface.OnClickListener positiveListener, final String negativeText, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnCancelListener onCancelListener) {
        return new AlertDialog.Builder(context).setMessage(message).setTitle(title).setCancelable(cancelable).setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).setOnCancelListener(onCancelListener).create();
    }

    public static Dialog createSimpleDialog(final Context context, final String title, final String message, final String positiveText) {
        // The dialog is not cancelable, so its single button, which only dismisses it, is the one
        // way to close it.
        return new AlertDialog.Builder(context).setMessage(message).setTitle(title).setCancelable(false).setPositiveButton(positiveText, null).create();
    }
}
