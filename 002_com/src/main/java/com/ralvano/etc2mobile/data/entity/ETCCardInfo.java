package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * ETC卡信息
 * @ClassName ETCCardInfo
 */
public class ETCCardInfo implements Serializable {
	
	/**
	 * Card fields are only stored. Nothing here checks their format.
	 */
	public String cardNo; // 卡面卡号
	public String cardNetNo; // 联网卡号
	public String accountNo; // 联网卡账号
	/**
	 * A whole number, so any amount with a fractional part must be scaled before it is stored.
	 */
	public long balance; // ETC账户余额
	public boolean defaultCard; // 是否为默认活动卡号
	
}
