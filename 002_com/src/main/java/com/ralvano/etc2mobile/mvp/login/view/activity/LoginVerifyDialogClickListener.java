/*
 * Dialog button handler that, whichever button fired it, opens the SMS code verification screen
 * for a result. It passes the captured user type, account, SMS token and code type.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;

class LoginVerifyDialogClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;
    final int userType;
    final String account;
    final String smsToken;
    final int codeType;

    LoginVerifyDialogClickListener(LoginActivity activity, int userType, String account, String smsToken, int codeType) {
        this.activity = activity;
        this.userType = userType;
        this.account = account;
        this.smsToken = smsToken;
        this.codeType = codeType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = VerifySmsCodeActivity.getLaunchIntent(activity.mApplication, userType, account, smsToken, codeType);
        // Request code 101 is the code this launch's result comes back with in the login
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 101);
    }
}
