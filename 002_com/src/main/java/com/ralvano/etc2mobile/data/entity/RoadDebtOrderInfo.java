/*
 * Order record linking an address, an invoice title, a payment and a debt entry. Status, type and
 * obtain mode are plain ints whose codes are listed on each field. totalMoney is counted in fen,
 * like debtPrice.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class RoadDebtOrderInfo implements Serializable{
	public int id;

	/**
	 * 订单号
	 */
	public String orderno ;
	/**
	 * 订单状态:0-待支付；1-待领卡；2-已领卡；3-已取消
	 */
	public int orderstatus ;
	/**
	 * 订单类型:0-充值；1-办卡；2-缴款
	 */
	public int ordertype ;
	/**
	 * 获取卡方式：0-邮寄；1-门店自取
	 */
	public int obtainType ;
	/**
	 * 生效时间
	 */
	public String effectivetime ;
	/**
	 * 创建时间
	 */
	public String createtime ;
	/**
	 * 最后一次更新时间
	 */
	public String lastupdtime ;
	/**
	 * 邮寄地址信息
	 */
	public PostAddressInfo address ;
	/**
	 * 发票抬头信息
	 */
	public InvoiceTitleInfo invoiceTitle ;
	/**
	 * 支付信息
	 */
	public PaymentInfo payInfo ;
	/**
	 * 与订单一对一的缴款记录
	 */
	public RoadDebtInfo roadDebt ;
	/**
	 * 是否需要发票
	 */
	public boolean needInvoice ;

	/**
	 * 总金额（分）
	 */
	public int totalMoney ;
	public boolean isext ;

}
