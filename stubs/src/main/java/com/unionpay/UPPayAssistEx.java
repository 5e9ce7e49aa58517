/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx (com.unionpay), a billing service that can't be
 * had: it starts the SDK's pay screen (the stand-in com.unionpay.uppay.PayActivity) for a result.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code of the pay screen. */
    public static final int REQUEST_CODE = 10;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
