/*
 * Account record. Money fields are BigDecimal, so they keep exact decimal values. Status, flags,
 * counts and amount1 to amount3 are boxed types and may each be null when unset.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class PurseCardInfo implements Serializable {



	/**
	 * Pins the serialization version, so serialized copies stay readable across compatible field
	 * edits.
	 */
	public static final long serialVersionUID = -5097718530470944147L;

	/**
	 * 账户id
	 */
	public String accountNo;

	/**
	 * 用户id
	 */
	public String userNo;
	/**
	 * 主卡号
	 */
	public String mainCardNo;

	/**
	 * 预付保证金，发卡时交的保证金
	 */
	public BigDecimal creditMoney;

	/**
	 * 预付保证金期账户月结账单金额
	 */
	public BigDecimal lowMoney;



	/**
	 * 名称
	 */
	public String name;


	/**
	 * 授信限额金额、限额外扣款限额
	 */
	public BigDecimal cashLimit;

	/**
	 * 状态，1：正常，0：冻结，-1：作废
	 */
	public Short accountStatus;

	/**
	 * 联系人
	 */
	public String contact;

	/**
	 * 固定电话
	 */
	public String telephone;

	/**
	 * 是否允许圈存  true: 能; false: 不能
	 */
	public Boolean payingCardRecharge;

	/**
	 * 用户名
	 */
	public String billUnit;

	/**
	 * 卡列表
	 */
	public Object[] cardList;

	/**
	 * 当前时间戳
	 */
	public Calendar timeStamp;

	/** 账户下总卡数量 **/
	public Integer cardCount;

	public Integer amount1;

	public Integer amount2;

	public Integer amount3;
}
