/*
 * Describes one delivery address with public fields; equals and hashCode go by addressId alone, so
 * lists and sets treat entries with the same id as one address.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * @ClassName InvoicePostAddressInfo
 * @Description 邮寄地址的实体类：存放邮寄地址的相关数据
 */
public class InvoicePostAddressInfo implements  Serializable {

	private static final long serialVersionUID = 1L;
	public String addressId;//地址 ID   
	public String accountNo;// 联网卡卡号   
	public String cardNo;//卡面卡号  
	public String userNo;//用户号  
	public String linkman;//联系人  
	public String address;//配送地址    
	public String telephoneNo;//联系电话   
	public String postCode;//邮政编码  
	public String registeDate;//登记时间   
	public String invoice_header;//发票抬头   
	public String is_default;//默认地址标志  
	
	public InvoicePostAddressInfo() {}
	/**
	 * Sets only addressId, which is all equals compares, so such an object can serve as a key for
	 * contains or indexOf.
	 */
	public InvoicePostAddressInfo(String addressId){
		this.addressId=addressId;
	}
	
	@Override
	public boolean equals(Object o){
		if(o==null||!(o instanceof InvoicePostAddressInfo))
			return false;
		InvoicePostAddressInfo p = (InvoicePostAddressInfo) o;
		return this.addressId.equals(p.addressId);
	}

	@Override
	public int hashCode(){
		// A null addressId hashes to 0.
		return addressId == null ? 0 : addressId.hashCode();
	}


}
