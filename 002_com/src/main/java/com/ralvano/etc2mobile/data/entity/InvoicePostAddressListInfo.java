/*
 * Holds the full delivery-address list and a separate default-address list.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.List;

/**
 * @ClassName InvoicePostAddressListInfo
 * @Description 用户的配送地址列表实体
 */
public class InvoicePostAddressListInfo {

	public List<InvoicePostAddressInfo> address_list;
	public List<InvoicePostAddressInfo> default_address;
}
