/*
 * Reports the outcome of the invoice application sent by InvoiceApplyPresenter. After hiding the
 * loading view, errorCode 0 shows a long success toast and closes the screen. Any other code
 * toasts the server's errorInfo and keeps the screen open, and a transport failure toasts a fixed
 * busy-server message.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class InvoiceApplyCallback extends ObjectResponseHandler<Object> {

	final InvoiceApplyPresenter presenter;

	InvoiceApplyCallback(InvoiceApplyPresenter presenter, Class<Object> type) {
		super(type);
		this.presenter = presenter;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object result) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			if (error.errorCode == 0) {
				presenter.getView().showLongToast("发票申请成功！");
				presenter.getView().finishView();

			} else {
				presenter.getView().showLongToast(error.errorInfo);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			presenter.getView().showLongToast("服务器繁忙，请稍后重试！");
		}
	}

}
