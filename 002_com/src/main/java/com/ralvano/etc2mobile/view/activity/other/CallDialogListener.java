/*
 * Dialog button handler that opens the phone dialer with a number chosen in
 * CooperateBranchActivity.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallDialogListener implements DialogInterface.OnClickListener {
    final CooperateBranchActivity activity;
    final String phoneNumber;

    CallDialogListener(CooperateBranchActivity activity, String number) {
        this.activity = activity;
        phoneNumber = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills in the dialer, and the user still presses call. The number is
        // appended after "tel:" exactly as stored.
        activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder("tel:")).append(phoneNumber).toString())));
    }
}
