/*
 * Serializable snapshot of the signed-in user's login and card details, held in public fields with
 * no logic.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class LoginProperty implements Serializable{
    /**
     * The explicit serialVersionUID means stored instances stay readable after compatible field
     * changes, instead of failing on a computed mismatch.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * 用户类型
	 */
	public int userType;
	/**
	 * 登录用户名:手机号或邮箱
	 */
	public String loginUserName ;
	/**
	 * 登录密码
	 */
	public String loginPassword ;
	public String tokenId ;
	/**过期时间**/
	public String expires ;
	/**用户昵称**/
	public String nickName ;
	/**卡非卡账标志0是卡、1是账**/
	public int isMainCard ;
	/**卡号**/
	public String cardNo ;
	/**账户账号**/
	public String accountNo ;
	/**用户编号**/
	public String userNo ;
	/**用户名**/
	public String userName ;

	/**车牌**/
	public String cardNumber ;

	/**卡网络号**/
	public String cardNetNo ;

	public String cardExpiredDate ;

}
