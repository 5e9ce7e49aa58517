/*
 * Wraps a BaseBean response whose data is a list of query entries; each entry joins invoice
 * records, one posting record, recharge records and transaction ids.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

public class InvoicePostQueryBean extends BaseBean {
	private List<InvoicePostQueryInfo> data;

	public List<InvoicePostQueryInfo> getData() {
		return data;
	}

	public void setData(List<InvoicePostQueryInfo> data) {
		this.data = data;
	}

	/**
	 * Prints the list through the list's own toString, and the nested entries do not override
	 * toString.
	 */
	@Override
	public String toString() {
		return "InvoicePostQueryBean [data=" + data + "]";
	}

	/**
	 * Nested type, distinct from the top-level InvoicePostQueryInfo and from the one in
	 * InvoicePostQueryDetailBean; its recharge list holds InvoiceRechargeInfo rather than
	 * InvoiceAskRechargeInfo.
	 */
	public class InvoicePostQueryInfo implements Serializable {
		private List<InvoicePostRecordInfo> invoiceInfo; // 发票信息 
		private InvoicePostInfo postInfo; // 寄送信息 
		private List<InvoiceRechargeInfo> rechargeInfos;
		private List<Long> transactionIDs;

		public List<InvoicePostRecordInfo> getInvoiceInfo() {
			return invoiceInfo;
		}

		public InvoicePostInfo getPostInfo() {
			return postInfo;
		}

		public List<InvoiceRechargeInfo> getRechargeInfos() {
			return rechargeInfos;
		}

		public List<Long> getTransactionIDs() {
			return transactionIDs;
		}

		public void setInvoiceInfo(List<InvoicePostRecordInfo> invoiceInfo) {
			this.invoiceInfo = invoiceInfo;
		}

		public void setPostInfo(InvoicePostInfo postInfo) {
			this.postInfo = postInfo;
		}

		public void setRechargeInfos(List<InvoiceRechargeInfo> rechargeInfos) {
			this.rechargeInfos = rechargeInfos;
		}

		public void setTransactionIDs(List<Long> transactionIDs) {
			this.transactionIDs = transactionIDs;
		}

	}
}
