/*
 * Login reply holding the token, its expiry and the user and card account objects. toString prints
 * all four, and a null member appears as the text null.
 */
package com.ralvano.etc2mobile.data.entity;

/**
 * 登录返回数据信息
 */
public class LoginAccountInfo {
	public String expires;
	public String tokenId;
	public UserInfo user;
	public CardAccountInfo cardaccount;

	@Override
	public String toString() {
		return "LoginAccountInfo [tokenId=" + tokenId
				+ ", expires=" + expires + ", cardaccount="
				+ cardaccount + ", user=" + user + "]";
	}

}
