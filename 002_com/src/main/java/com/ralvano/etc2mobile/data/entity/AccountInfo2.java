package com.ralvano.etc2mobile.data.entity;

/**
 * Numeric status, type and amount fields here are short, while CardInfo holds the same fields as
 * int. A short only holds -32768 to 32767.
 */
public class AccountInfo2 {
    
    
    public String accountNo;   //用户子账户卡号
    public int  remark;  //备注
    public String  mainCardNo;            //用户主账户卡号
    public short   issueStatus;         //卡片下发状态
    public int     preAssignBalance;       //已分配路费
    public short   lowMoney;  			//提醒金额
    /**
     * Read this as delimited parts: the first part is the pre-assignment result, the second the
     * deduction result.
     */
    public String  result;  //预分配结果(第一个分割线之前写的是本次预分配的结果:0-未成功,1-成功,2-扣费操作失败,3-预分配操作失败;第一个分割线与第二个分割线之间的是本次的扣费结果:0-没有扣费,1-成功,2-失败)
    public short   serviceFeeBalance; 	//服务费
    public String  depositType;        //自动充值类型
    public short  accountType; 			//账户类型
    public String  userType;  			//用户类型
    public String  registeDate;        //注册日期
    public String  modifyDate;         //修改日期
    public int     cashLimi;     		//预分配自动充值限额
    public String  userNo;               //用户号
    public String  agentNo;              //代理人
    public short  owneType;// 权属
    public int balance; 			//余额
    public int creditMoney;  			//账户缴费额
    public short accountStatus;//账户状态
	public short checkFlag;//审核标识
}
