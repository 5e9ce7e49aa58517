/*
 * Monthly summary of issue, adjustment and transaction counts and amounts, all kept as strings
 * with no parsing.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 月结单消费简报
 *
 */
public class MonthStatementBriefingInfo implements Serializable{
	private static final long serialVersionUID = 1L; 
	/**发行数**/
	public String issuerNum ;
	/**调整数**/
	public String stopNum ;
	/**调整金额**/
	public String stopCash ;
	/**交易数**/
	public String transNum ;
	/**交易金额**/
	public String transCash ;
	

}
