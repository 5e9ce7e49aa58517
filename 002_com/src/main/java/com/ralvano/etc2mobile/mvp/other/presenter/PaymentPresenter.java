/*
 * Declares a payment page presenter over a PaymentView: initOrder supplies the order number and
 * amount, selectPayType picks the method, and submitPayment starts the payment.
 */
package com.ralvano.etc2mobile.mvp.other.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.PaymentView;

public abstract class PaymentPresenter extends PresenterImpl<PaymentView> {

    public abstract void selectPayType(int payType);

    public abstract void submitPayment();

    public abstract void initOrder(String orderNo, long payMoney);

}
