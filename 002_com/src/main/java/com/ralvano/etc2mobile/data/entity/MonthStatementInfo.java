/*
 * One statement entry whose balances, amounts and counts are all strings, so the caller must parse
 * them before doing any arithmetic.
 */
package com.ralvano.etc2mobile.data.entity;

/**
 * 月结单详情实体类
 */
public class MonthStatementInfo {
	public String statDate;
	public String prevBalance;
	public String endBalance;
	public String refill;
	public String income;
	public String pay;
	public String specialPay;
	public String refund;
	public String parkingPay;
	public String passTransNum;
	public String passTransCash;
	public String stopTransNum;
	public String stopTransCash;

}
