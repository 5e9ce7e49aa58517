/*
 * Callbacks an invoice presenter drives: setting the title text, showing or hiding the saved-title
 * list and postal address, opening the address select, add or details pages, and finishing with
 * the chosen title, type and address.
 */
package com.ralvano.etc2mobile.mvp.other.view;

import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.FormView;

import java.util.ArrayList;

public interface InvoiceView extends FormView
{
    public void changeInvoiceTitle(String invoiceTitle);

    public void changeInvoiceTitleList(boolean visible, ArrayList<InvoiceTitleInfo> invoiceTitleList);

    public void changePostAddress(boolean visible, PostAddressInfo postAddress);

    public void switchPostAddressSelectPage(PostAddressInfo postAddress);

    public void switchPostAddressAddPage();

    public void switchPostAddressDetailsPage(PostAddressInfo postAddress);

    public void finishView(InvoiceTitleInfo invoiceTitleInfo, String invoiceType, PostAddressInfo postAddressInfo);
}
