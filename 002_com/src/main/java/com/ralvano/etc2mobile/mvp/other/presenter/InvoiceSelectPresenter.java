/*
 * Declares what an invoice form presenter over an InvoiceView must do: load the page from any
 * saved invoice title and postal address, pick a title by index, set or browse the postal address,
 * and confirm the form. The form handling itself comes from FormPresenter.
 */
package com.ralvano.etc2mobile.mvp.other.presenter;

import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;
import com.ralvano.etc2mobile.mvp.other.view.InvoiceView;

public abstract class InvoiceSelectPresenter extends FormPresenter<InvoiceView> {

    public abstract void setPostAddress(PostAddressInfo postAddress);

    public abstract void loadInvoiceData(boolean hasSavedInvoice,
                                         InvoiceTitleInfo invoiceTitle,
                                         PostAddressInfo postAddress);

    public abstract void confirm();

    public abstract void selectInvoiceTitle(int index);

    public abstract void showPostAddressDetails();

    public abstract void openPostAddressSelect();
}
