/*
 * Declares the payment steps a presenter over an SmsCodeView must provide: paying an order, paying
 * through a numbered channel, querying an order, and paying with a card number and an amount.
 */
package com.ralvano.etc2mobile.mvp.other.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.SmsCodeView;

public abstract class OrderPayPresenter extends PresenterImpl<SmsCodeView> {

    public abstract void payOrder();

    public abstract void payWithChannel(int payChannel, String orderNo);

    public abstract void queryOrder(String orderNo);

    public abstract void payWithDetails(int payChannel, String orderNo, String cardNo, int payMoney);
}
