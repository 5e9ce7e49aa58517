/*
 * Registration state bean with private fields behind plain getters and setters. There is no
 * explicit constructor, so every string starts null and userType starts at 0.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 注册用户信息实体类
 */
public class RegistUserInfo implements Serializable {
	private String registTokenId ;
	private String messagetokenId ;
	private String cardNo ;
	private String phone ;
	private String remark ;
	private String expires ;
	private int userType ;
	public String getCardNo() {
		return cardNo;
	}
	public String getExpires() {
		return expires;
	}
	public String getMessagetokenId() {
		return messagetokenId;
	}
	public String getPhone() {
		return phone;
	}
	public String getRegistTokenId() {
		return registTokenId;
	}
	public String getRemark() {
		return remark;
	}
	/**
	 * Returns 0 until setUserType is called, because the int field has no initializer.
	 */
	public int getUserType() {
		return userType;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public void setMessagetokenId(String messagetokenId) {
		this.messagetokenId = messagetokenId;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRegistTokenId(String registTokenId) {
		this.registTokenId = registTokenId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	/**
	 * Prints every field except userType. A value that was never set appears as the text null.
	 */
	@Override
	public String toString() {
		return "RegistUserInfo [registTokenId=" + registTokenId
				+ ", messagetokenId=" + messagetokenId + ", cardNo=" + cardNo
				+ ", phone=" + phone + ", remark=" + remark + ", expires="
				+ expires + "]";
	}

}
