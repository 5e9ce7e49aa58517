/*
 * Declares, for presenters driving a FormVerifyView, three operations: look up channels for an
 * order number, pick one by list index, and pick one from a repayment result code with a message.
 */
package com.ralvano.etc2mobile.mvp.other.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.FormVerifyView;

public abstract class ChannelPresenter extends PresenterImpl<FormVerifyView> {

    public abstract void queryChannel(String orderNo);

    public abstract void selectChannel(int index);

    public abstract void selectChannelWithCode(int repayResultCode, String message);
}
