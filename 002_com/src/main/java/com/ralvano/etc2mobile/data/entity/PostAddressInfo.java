/*
 * Mailing address entry with contact, phone, postcode, a default flag and its identifiers.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class PostAddressInfo implements Serializable,Cloneable {
	public String id;
	/** 联系人 **/
	public String linkman;
	/** 电话号码 **/
	public String telephoneNo;
	/** 地址 **/
	public String address;
	/** 邮政编码 **/
	public String postCode;
	/** 是否默认 **/
	public boolean is_default;
	public String registeDate ;
	public String gid;

	public PostAddressInfo() {

	}

	/**
	 * Leaves id, gid and registeDate null and is_default false.
	 */
	public PostAddressInfo(String address, String postCode, String linkman,
			String telephoneNo) {
		this.address = address;
		this.postCode = postCode;
		this.linkman = linkman;
		this.telephoneNo = telephoneNo;
	}

	/**
	 * super.clone copies the fields shallowly, and every field is a String or a boolean, so
	 * nothing mutable is shared. The class implements Cloneable, so the catch branch, which would
	 * return null, is not reached.
	 */
	@Override
	public Object clone() {
		PostAddressInfo stuObject = null;
		try{
			stuObject = (PostAddressInfo) super.clone();
		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return stuObject;
	}

}
