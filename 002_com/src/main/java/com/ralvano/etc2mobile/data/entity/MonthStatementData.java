/*
 * Top-level statement reply: card, user and account identifiers plus the accountMonths list of
 * MonthStatementInfo entries.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 月结单返回数据自定义顶层节点
 */
public class MonthStatementData implements Serializable {
	public String cardNo;
	public String userNo;
	public String accountNo;
	public String userName ;
	public List<MonthStatementInfo> accountMonths;

}
