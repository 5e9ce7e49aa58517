/*
 * Dialog button handler for password recovery that ignores which button fired it. It opens the SMS
 * code verification screen with the captured user type, account, SMS token and code type.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;

class PasswordRecoverDialogClickListener implements DialogInterface.OnClickListener {

    final PasswordRecoverActivity activity;
    final int userType;
    final String account;
    final String smsToken;
    final int codeType;

    PasswordRecoverDialogClickListener(PasswordRecoverActivity activity, int userType, String account, String smsToken, int codeType) {
        this.activity = activity;
        this.userType = userType;
        this.account = account;
        this.smsToken = smsToken;
        this.codeType = codeType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = VerifySmsCodeActivity.getLaunchIntent(activity.mApplication, userType, account, smsToken, codeType);
        // Started for a result with request code 101, which returns to the recovery activity's
        // onActivityResult along with the result code.
        activity.startActivityForResult(intent, 101);
    }
}
