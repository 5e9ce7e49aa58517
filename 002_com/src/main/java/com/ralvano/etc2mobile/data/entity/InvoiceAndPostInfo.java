/*
 * Pairs the invoice title data a user picked with the chosen delivery address.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * @ClassName InvoiceAndPostInfo
 * @Description 保存用户选择的开票信息和配送地址信息
 */
public class InvoiceAndPostInfo implements Serializable {

	public InvoiceTitleData invoiceList;
	public PostAddressInfo address;
}
