/*
 * Wraps a BaseBean response whose data is a single query entry rather than a list, joining invoice
 * records, one posting record, recharge records and transaction ids.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

public class InvoicePostQueryDetailBean extends BaseBean {
	private InvoicePostQueryInfo data;

	public InvoicePostQueryInfo getData() {
		return data;
	}

	public void setData(InvoicePostQueryInfo data) {
		this.data = data;
	}

	/**
	 * Same fields as the nested type in InvoicePostQueryBean, but a separate class, so values of
	 * one cannot be assigned to the other; its recharge list holds InvoiceRechargeInfo.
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
