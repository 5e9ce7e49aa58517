package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 账户基础属性类
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserBaseInfo implements Serializable{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**用户编号**/
	public String userNo ;

	/**账户编号**/
	public String accountNo ;

	/**客户编号**/
	public String customersId ;

	/**操作员编号**/
	public String operatorNo ;

	/**组织机构编号**/
	public String organizationNo ;

	/**登记日期**/
	public String registerTime ;

	/**最后修改日期**/
	public String modifyTime ;

	/**用户状态：0:激活;默认;1:未激活;3:锁定;2:未知;4:到期;5:拒绝开户**/
	public String userStatus ;

	/**客户类型：1:圈存客户;2:圈提客户;3:记账客户;4:过户客户**/
	public String userType ;

	/**客户名称**/
	public String userName ;

	/**客户简称**/
	public String userShortName ;

	/**客户经办人**/
	public String agentName ;

	/**电话**/
	public String telephoneNo ;

	/**传真**/
	public String faxNo ;

	/**移动电话**/
	public String mobileNo ;

	/**电子邮件**/
	public String email ;

	/**证件类型：0:身份证**/
	public String identifyType ;

	/**证件号码**/
	public String identifyNo ;

	/**账单单位**/
	public String billUnit ;

	/**客户联系人**/
	public String linkMan ;

	/**客户地址 **/
	public String userAddress ;

	/**经办人证件号码**/
	public String agentNo ;

	/**邮政编码**/
	public String postCode ;

	/**账户余额最低额度**/
	public String lowMoney ;

	/**客户是否短信提醒**/
	public String shortMessageAlert ;

}
