/*
 * Holds recharge records with their total count and a money sum kept as text.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.List;

/**
 * @ClassName InvoiceAskInfo
 * @Description 发票申请实体类：解析服务器返回的发票申请信息
 */
public class InvoiceAskInfo{
	public List<InvoiceAskRechargeInfo> data;
	public int total;
	public String sum_money;

}
