/*
 * Callbacks a presenter uses to drive the card-add form: clearing or flagging a field by index,
 * enabling submission, and reporting verification and binding results. Verification success has a
 * variant that carries a message.
 */
package com.ralvano.etc2mobile.mvp.mine.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface ETCCardAddView extends BaseView {

    void onEditTextFormClean(int index);

    void onEditTextFormVerified(int index, boolean verified);

    void onTotalFormVerified(boolean verified);

    void onVerifyCardNumberFailed(String message);

    void onVerifyCardNumberSuccess(int cardType, String cardNumber,
                                   String userName, int smsType, String message);

    void onVerifyCardNumberSuccess(int cardType, String cardNumber,
                                   String userName, int smsType);

    void onBindCardNumberFinish(boolean success, String message);

}
