/*
 * Receives the server's reply to saving a new invoice title for InvoiceSelectPresenterImpl;
 * neither the success nor the failure handler touches the view, so the save gives the user no
 * feedback.
 */
package com.ralvano.etc2mobile.mvp.other.presenter.impl;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class InvoiceSaveCallback extends ObjectResponseHandler<Object> {

    final InvoiceSelectPresenterImpl presenter;

    InvoiceSaveCallback(InvoiceSelectPresenterImpl presenter, Class clazz) {
        super(clazz);
        this.presenter = presenter;
    }

    @Override
    public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo errorCode, Object response) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
