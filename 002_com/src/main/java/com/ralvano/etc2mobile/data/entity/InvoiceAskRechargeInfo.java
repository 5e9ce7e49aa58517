/*
 * Describes one recharge record that an invoice can be requested for: account and card numbers,
 * time, amount, recharge way, record and serial ids, and invoice status.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * @ClassName InvoiceAskRechargeInfo
 * @Description 发票申请充值记录实体
 */
public class InvoiceAskRechargeInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String accountNo;
	public String cardNo;
	public String operationTime;
	public long amount;
	public int rechargeWay;
	public String recordId;
	public String serialNo;
	public int invoiceStatus;
}
