/*
 * Wraps a BaseBean response whose data nests a list of InvoicePostInfo entries, each with invoice
 * records, recharge records and transaction ids.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.List;

public class InvoicePostFormBean extends BaseBean {
	private InvoicePostFormData data;

	public InvoicePostFormData getData() {
		return data;
	}

	public void setData(InvoicePostFormData data) {
		this.data = data;
	}

	public class InvoicePostFormData {
		private List<InvoicePostInfo> data;

		public List<InvoicePostInfo> getData() {
			return data;
		}

		public void setData(List<InvoicePostInfo> data) {
			this.data = data;
		}
	}

	/**
	 * Nested type, separate from the top-level InvoicePostInfo in the same package.
	 */
	public class InvoicePostInfo {
		private List<InvoicePostRecordInfo> invoiceInfo;
		private List<InvoiceRechargeInfo> rechargeInfos;
		private List<Long> transactionIDs;

	}
}
