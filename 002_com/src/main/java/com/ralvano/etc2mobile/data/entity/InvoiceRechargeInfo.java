/*
 * Holds one recharge record and its invoice status as a mutable bean. The six-argument constructor
 * sets amount, card number, invoice status, operation time, recharge way and serial number
 * together. The record id and account number can only be filled through their setters. Each getter
 * returns its field as stored, with no conversion or checks.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class InvoiceRechargeInfo implements Serializable {
	private long amount;
	private String cardNo;
	private int invoiceStatus;
	private String operationTime ;
	private int rechargeWay;
	private String serialNo;
	private String recordId ;
	private String accountNo ;
	

	/**
	 * Leaves every field at its default: numbers are 0 and strings are null.
	 */
	public InvoiceRechargeInfo(){}

	/**
	 * Sets six of the eight fields. recordId and accountNo stay null until setRecordId and
	 * setAccountNo are called.
	 */
	public InvoiceRechargeInfo(long amount, String cardNo,
			int invoiceStatus, String operationTime, int rechargeWay,
			String serialNo) {
		this.amount = amount;
		this.cardNo = cardNo;
		this.invoiceStatus = invoiceStatus;
		this.operationTime = operationTime;
		this.rechargeWay = rechargeWay;
		this.serialNo = serialNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public long getAmount() {
		return amount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public String getOperationTime() {
		return operationTime;
	}

	public int getRechargeWay() {
		return rechargeWay;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public void setRechargeWay(int rechargeWay) {
		this.rechargeWay = rechargeWay;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}


}
