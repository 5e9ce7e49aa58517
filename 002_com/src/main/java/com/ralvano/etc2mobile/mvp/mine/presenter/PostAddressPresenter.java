/*
 * Abstract contract over an ApplyInvoiceBillView for loading a postal address and saving a
 * PostAddressInfo under an id.
 */
package com.ralvano.etc2mobile.mvp.mine.presenter;

import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.mine.view.ApplyInvoiceBillView;

public abstract class PostAddressPresenter extends PresenterImpl<ApplyInvoiceBillView> {

    public abstract void loadAddress();

    public abstract void saveAddress(String id, PostAddressInfo info);

}
