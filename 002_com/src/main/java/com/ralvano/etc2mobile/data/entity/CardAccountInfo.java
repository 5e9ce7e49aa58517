/*
 * Flat record of one card and its account, with ids, status codes and flags as int, dates as
 * strings and balances as double. All fields are public and written directly; toString lists them
 * for logging.
 */
package com.ralvano.etc2mobile.data.entity;

public class CardAccountInfo  {
	public int id;
	public int userId;
	public String cardNo;
	public String accountNo;
	public String mainCardNo;
	public int cardType;
	public int issueStatus;
	public String modifyDate;
	public String cardStatus;
	public String registeDate;
	public String cardSignedDate;
	public String cardExpiredDate;
	public String cardPassword;
	public String agentNo;
	public String column_15;
	public int bindingFlag;
	public int cardClass;
	public String cardNetNo;
	public int isMainCard;
	public String userNo;
	public int userType;
	/**
	 * balance and assignBalance are doubles, so sums of money values can carry binary rounding,
	 * for example 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public double balance;
	public double assignBalance;
    public String password;
    public String userName;
    public String bindPlateNumber;

	@Override
	public String toString() {
		// This field list is kept by hand: a new field is not printed until it is added here, and
		// password and userName are not in it now.
		return "CardAccountInfo [id=" + id + ", userId=" + userId + ", cardNo="
				+ cardNo + ", accountNo=" + accountNo + ", mainCardNo="
				+ mainCardNo + ", cardType=" + cardType + ", issueStatus="
				+ issueStatus + ", modifyDate=" + modifyDate + ", cardStatus="
				+ cardStatus + ", registeDate=" + registeDate
				+ ", cardSignedDate=" + cardSignedDate + ", cardExpiredDate="
				+ cardExpiredDate + ", cardPassword=" + cardPassword
				+ ", agentNo=" + agentNo + ", column_15=" + column_15
				+ ", bindingFlag=" + bindingFlag + ", cardClass=" + cardClass
				+ ", cardNetNo=" + cardNetNo + ", isMainCard=" + isMainCard
				+ ", userNo=" + userNo + ", userType=" + userType + ", balance="
				+ balance + ", assignBalance=" + assignBalance
				+ ", bindPlateNumber=" + bindPlateNumber + "]";
	}

}
