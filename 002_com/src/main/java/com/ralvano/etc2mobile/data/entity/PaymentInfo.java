package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 我的订单，支付，信息
 *
 */
public class PaymentInfo  implements Serializable{
	/**ID**/
	public int id;

	/**
	 * 流水交易号
	 */
	public String transnumber ;
	/**
	 * 交易号
	 */
	public String tradeno ;
	/**
	 * 订单号
	 */
	public String orderno ;
	/**
	 * 实际金额
	 */
	public int actualamount ;
	/**
	 * 支付状态
	 */
	public int paystatus ;
	/**
	 * 支付类型
	 */
	public int paytype ;
	/**
	 * 用户id
	 */
	public String userid ;
	/**生效时间**/
	public String effectivetime ;
	/**创建时间**/
	public String createtime ;
	/**最后一次更新时间**/
	public String lastupdtime ;
}
