/*
 * Callbacks for an SMS code form: per-group and whole-form validity, the outcome of verifying the
 * code, and timer state with a hint text.
 */
package com.ralvano.etc2mobile.mvp.other.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface SmsCodeView extends BaseView
{
    void onEditTextFormVerified(int groupFlag, boolean verified);

    void onTotalFormVerified(boolean verified);

    void onVeritySmsCodeFinish(boolean success, String errorMessage);

    void onTimerStatusChange(boolean fetchingSmsCode, String timeHint);
}
