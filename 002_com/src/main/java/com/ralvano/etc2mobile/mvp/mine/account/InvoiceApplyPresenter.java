/*
 * Holds a payer name and postal address given through saveAddress and posts them as an invoice
 * application when loadAddress is called; InvoiceApplyCallback handles the reply.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.mine.presenter.PostAddressPresenter;

public class InvoiceApplyPresenter extends PostAddressPresenter {

	/**
	 * Only saveAddress sets this field, and loadAddress reads its members without a null check.
	 */
	private PostAddressInfo postAddress;
	private String payerName;

	@Override
	public void saveAddress(String paryerName, PostAddressInfo address) {
		this.postAddress = address;
		this.payerName = paryerName;
	}

	@Override
	public void loadAddress() {
		getView().showLoadingView();

		// Address, telephone and contact all come from the PostAddressInfo saved earlier, so
		// saveAddress must run before this.
		RequestParams params = new RequestParams();
		params.putParam("paryerName", payerName);
		params.putParam("postAddress", postAddress.address);
		params.putParam("phoneNo", postAddress.telephoneNo);
		params.putParam("linkMan", postAddress.linkman);
		HttpRequestDao.post(context, ApiUrls.registInvoicePostInfoUrl, params, new InvoiceApplyCallback(this, Object.class));
	}

}
