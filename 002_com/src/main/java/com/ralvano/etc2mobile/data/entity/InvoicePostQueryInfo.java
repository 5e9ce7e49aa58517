/*
 * Joins invoice records, one posting record, InvoiceAskRechargeInfo recharge records and
 * transaction ids for one query result.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName InvoicePostQueryInfo
 * @Description 显示发票查询界面的信息
 */
public class InvoicePostQueryInfo implements Serializable {
	public List<InvoicePostRecordInfo> invoiceInfo;
	public InvoicePostInfo postInfo;
	public List<InvoiceAskRechargeInfo> rechargeInfos;
	public List<Long> transactionIDs;

}
