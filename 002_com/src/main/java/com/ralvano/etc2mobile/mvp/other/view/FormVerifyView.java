/*
 * Callbacks through which a presenter reports per-group and whole-form validation results and the
 * success or failure of verifying a mobile number.
 */
package com.ralvano.etc2mobile.mvp.other.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface FormVerifyView extends BaseView
{
    void onEditTextFormVerified(int groupFlag, boolean verified);

    void onEditTextFormClean(int groupFlag);

    void onTotalFormVerified(boolean verified);

    void onVerityMobileSuccess(int groupFlag, String mobileNo, int interval);

    public void onVerityMobileFailed(String error);
}
