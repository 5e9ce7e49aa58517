/*
 * Describes how one invoice is posted: user, account and card numbers, payer, courier name, number
 * and fee, who applied and through which agent, amount, address, phone, contact, remark, dates
 * kept as strings, and a post status and serial.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * @ClassName InvoicePostInfo
 * @Description 寄送信息的实体类：存放发票的邮寄信息
 */
public class InvoicePostInfo implements Serializable {

	private static final long serialVersionUID = 1L;
			public String user_NO; 
			public String account_NO;
			public String operator;
			public String payer_NAME;
			public String courier_NAME; 
			public String courier_NO; 
			public String courier_FEE; 
			public String apply_OPERATOR; 
			public String apply_AGENT; 
			public String register_DATE; 
			public String amount; 
			public String address; 
			public String telephone_NO; 
			public String REMARK; 
			public String modify_DATE; 
			public int post_STATUS; 
			public String post_SERIAL; 
			public String post_ID; 
			public String card_NO; 
     		public String linkman;
}
