/*
 * Lets a payment presenter show order and cost, toggle one payment type's checked state, and close
 * the screen.
 */
package com.ralvano.etc2mobile.mvp.other.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface PaymentView extends BaseView
{
    void showPaymentInfo(String orderNo, String cost);

    void showPaymentType(int paymentType, boolean checked);

    void finishView(boolean withSubmit);
}
