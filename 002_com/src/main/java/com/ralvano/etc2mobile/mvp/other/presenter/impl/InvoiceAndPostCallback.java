/*
 * Handles the reply to the request for the invoice title list and default postal address, filling
 * any title or address the presenter still lacks and then asking it to redraw the form. Both
 * outcomes clear the loading view and end in showInvoiceTitles, so the presenter's invoiceTitle is
 * always set before that call dereferences it; when the view is gone nothing happens.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.InvoiceAndPostInfo;
import com.ralvano.etc2mobile.data.entity.InvoiceTitleInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class InvoiceAndPostCallback extends ObjectResponseHandler<InvoiceAndPostInfo> {

    final InvoiceSelectPresenterImpl presenter;
    /**
     * Whether a title and an address were passed to loadInvoiceData, computed before this reply
     * could fill them in.
     */
    final boolean hasInvoiceTitle;
    final boolean hasPostAddress;

    InvoiceAndPostCallback(InvoiceSelectPresenterImpl presenter, Class clazz, boolean hasInvoiceTitle, boolean hasPostAddress) {
        super(clazz);
        this.presenter = presenter;
        this.hasInvoiceTitle = hasInvoiceTitle;
        this.hasPostAddress = hasPostAddress;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorCode, InvoiceAndPostInfo response) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            // An address the caller already supplied wins over the server's default one.
            presenter.postAddress = presenter.postAddress != null ? presenter.postAddress : response.address;
            presenter.invoiceTitle = presenter.invoiceTitle != null ? presenter.invoiceTitle : InvoiceTitleInfo.getNewInstance("个人", (short) 1);
            presenter.showInvoiceTitles(response.invoiceList.records, hasInvoiceTitle, hasPostAddress);// 显示发票列表
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (presenter.getView() != null) {
            presenter.getView().dissLoadingView();
            presenter.invoiceTitle = presenter.invoiceTitle != null ? presenter.invoiceTitle : InvoiceTitleInfo.getNewInstance("个人", (short) 1);
            // Passing null leaves the list holding only the personal entry that showInvoiceTitles
            // inserts.
            presenter.showInvoiceTitles(null, hasInvoiceTitle, hasPostAddress);
            presenter.getView().showLongToast("获取发票及地址信息失败，请稍后重试！");
        }
    }
}
