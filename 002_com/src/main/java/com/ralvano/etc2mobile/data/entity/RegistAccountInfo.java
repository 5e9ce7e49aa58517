/*
 * Registration reply holding two token ids, a remark, an expiry, and the customer data as a
 * CustomerInfo.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class RegistAccountInfo implements Serializable{
	public String messagetokenId ;
	public String registTokenId ;
	public String remark;
	public String expires;
	public CustomerInfo etcUserInfo;
}
