/*
 * Carries one user's record as public fields: ids and names, identity document type and number,
 * type and status codes, contact and address details, and agent, operator and organization
 * numbers; times are plain strings.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 用户信息
 * @ClassName CustomerInfo
 */
public class CustomerInfo implements Serializable {

	public long customersId;
	public String userNo;
	public String userName;
	public String userShortName;
	public int identifyType;
	public String identifyNo;
	public int userType;
	public int userStatus;
	public String registerTime;
	public String agentNo;
	public String agentName;
	public String linkMan;
	public String mobileNo;
	public String faxNo;
	public String telephoneNo;
	public String billUnit;
	public String email;
	public int shortMessageAlert;
	public String userAddress;
	public String postCode;
	public String operatorNo;
	public String modifyTime;
	public String organizationNo;
}
