/*
 * Holds one invoice record as private string fields, each with a getter and a setter; every value,
 * including the amount, print count and status, is kept as text. Accessor names copy the field
 * names, so AMOUNT, REMARK and VERSION give getAMOUNT, getREMARK and getVERSION.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * @ClassName InvoicePostRecordInfo
 * @Description 邮寄发票的实体类：存放 发票详细信息
 */

public class InvoicePostRecordInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String invoice_ID; // 发票 ID ，申请时由系统产生
	private String account_NO; // 账号 
	private String invoice_NO; // 发票号码 
	private String invoice_CODE; // 发票代码 
	private String verifying_CODE; // 发票校验码（加密校验）
	private String payer_NAME; // 付款方名称 
	private String tax_PAYER_ID; // 纳税人识别号 
	private String payee_NAME; // 收款方名称 
	private String user_NO; // 用户编号、
	/**
	 * Amount is kept as text, so it must be parsed before any arithmetic.
	 */
	private String AMOUNT; // 发票金额 
	private String tax_CATEGORY_ID; // 服务 / 收费类别代码 
	/**
	 * The print count is text as well, not an integer.
	 */
	private String print_TIMES; // 发票打印次数 
	/**
	 * Time and date fields are text too, so their format is whatever the stored data supplies.
	 */
	private String invoice_TIME; // 开票时间、发票打印时间 
	private String biller_NAME; // 收款员（ 开票员）号 
	private String terminal_ID; // 终端号 
	private String volume_ID; // 册 ID
	private String invoice_TYPE; // 发 票 类 型 0: 普通 1: 纸质（电子）发票 
	private String print_DATE; // 打印日期、 发票打印时间 
	private String returned_INVOICE_ID; // 被红冲标标的发票 ID 
	private String content_TYPE; // 发 票 内 容 类 型
	private String invoice_STATUS; // 发票状态 - 1:未 提 交 - 2:已 提 交 -3:已 打 印 -4:已 退 票 - 5:已 寄 送、 
	private String VERSION; // 版 本 号 
	private String agent_NO; // 代理商号 
	private String REMARK; // 备 注 信 息
	private String modify_DATE; // 操作时间 
	private String operator_NO; // 操 作 员 号

	/**
	 * Returns the stored text as it is; it is null until set.
	 */
	public String getAMOUNT() {
		return AMOUNT;
	}

	public String getAccount_NO() {
		return account_NO;
	}

	public String getAgent_NO() {
		return agent_NO;
	}

	public String getBiller_NAME() {
		return biller_NAME;
	}

	public String getContent_TYPE() {
		return content_TYPE;
	}

	public String getInvoice_CODE() {
		return invoice_CODE;
	}

	/**
	 * The class does not override equals, so two records with the same invoice id are still
	 * different objects to equals.
	 */
	public String getInvoice_ID() {
		return invoice_ID;
	}

	public String getInvoice_NO() {
		return invoice_NO;
	}

	/**
	 * Status codes are strings, so compare them with equals rather than as numbers.
	 */
	public String getInvoice_STATUS() {
		return invoice_STATUS;
	}

	public String getInvoice_TIME() {
		return invoice_TIME;
	}

	public String getInvoice_TYPE() {
		return invoice_TYPE;
	}

	public String getModify_DATE() {
		return modify_DATE;
	}

	public String getOperator_NO() {
		return operator_NO;
	}

	public String getPayee_NAME() {
		return payee_NAME;
	}

	public String getPayer_NAME() {
		return payer_NAME;
	}

	public String getPrint_DATE() {
		return print_DATE;
	}

	public String getPrint_TIMES() {
		return print_TIMES;
	}

	public String getREMARK() {
		return REMARK;
	}

	public String getReturned_INVOICE_ID() {
		return returned_INVOICE_ID;
	}

	public String getTax_CATEGORY_ID() {
		return tax_CATEGORY_ID;
	}

	public String getTax_PAYER_ID() {
		return tax_PAYER_ID;
	}

	public String getTerminal_ID() {
		return terminal_ID;
	}

	public String getUser_NO() {
		return user_NO;
	}

	public String getVERSION() {
		return VERSION;
	}

	/**
	 * Returns the check code as stored; nothing here verifies or decodes it.
	 */
	public String getVerifying_CODE() {
		return verifying_CODE;
	}

	public String getVolume_ID() {
		return volume_ID;
	}

	/**
	 * The parameter aMOUNT differs from the field name, so the bare assignment writes the field
	 * without this.
	 */
	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}

	public void setAccount_NO(String account_NO) {
		this.account_NO = account_NO;
	}

	public void setAgent_NO(String agent_NO) {
		this.agent_NO = agent_NO;
	}

	public void setBiller_NAME(String biller_NAME) {
		this.biller_NAME = biller_NAME;
	}

	public void setContent_TYPE(String content_TYPE) {
		this.content_TYPE = content_TYPE;
	}

	public void setInvoice_CODE(String invoice_CODE) {
		this.invoice_CODE = invoice_CODE;
	}

	/**
	 * Stores the id as given; nothing here generates it or checks its form.
	 */
	public void setInvoice_ID(String invoice_ID) {
		this.invoice_ID = invoice_ID;
	}

	public void setInvoice_NO(String invoice_NO) {
		this.invoice_NO = invoice_NO;
	}

	/**
	 * Accepts any string; nothing limits it to the codes listed in the field comment.
	 */
	public void setInvoice_STATUS(String invoice_STATUS) {
		this.invoice_STATUS = invoice_STATUS;
	}

	public void setInvoice_TIME(String invoice_TIME) {
		this.invoice_TIME = invoice_TIME;
	}

	public void setInvoice_TYPE(String invoice_TYPE) {
		this.invoice_TYPE = invoice_TYPE;
	}

	public void setModify_DATE(String modify_DATE) {
		this.modify_DATE = modify_DATE;
	}

	public void setOperator_NO(String operator_NO) {
		this.operator_NO = operator_NO;
	}

	public void setPayee_NAME(String payee_NAME) {
		this.payee_NAME = payee_NAME;
	}

	public void setPayer_NAME(String payer_NAME) {
		this.payer_NAME = payer_NAME;
	}

	public void setPrint_DATE(String print_DATE) {
		this.print_DATE = print_DATE;
	}

	public void setPrint_TIMES(String print_TIMES) {
		this.print_TIMES = print_TIMES;
	}

	/**
	 * Same pattern as setAMOUNT: rEMARK is the parameter and REMARK the field.
	 */
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public void setReturned_INVOICE_ID(String returned_INVOICE_ID) {
		this.returned_INVOICE_ID = returned_INVOICE_ID;
	}

	public void setTax_CATEGORY_ID(String tax_CATEGORY_ID) {
		this.tax_CATEGORY_ID = tax_CATEGORY_ID;
	}

	public void setTax_PAYER_ID(String tax_PAYER_ID) {
		this.tax_PAYER_ID = tax_PAYER_ID;
	}

	public void setTerminal_ID(String terminal_ID) {
		this.terminal_ID = terminal_ID;
	}

	public void setUser_NO(String user_NO) {
		this.user_NO = user_NO;
	}

	/**
	 * Same pattern again: vERSION is the parameter and VERSION the field.
	 */
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public void setVerifying_CODE(String verifying_CODE) {
		this.verifying_CODE = verifying_CODE;
	}

	/**
	 * Like every setter here, stores the argument as given, null included, with no checks or
	 * trimming.
	 */
	public void setVolume_ID(String volume_ID) {
		this.volume_ID = volume_ID;
	}

}
