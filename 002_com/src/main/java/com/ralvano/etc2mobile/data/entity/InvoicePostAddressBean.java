/*
 * Wraps a response whose data holds delivery-address lists, extending BaseBean.
 * InvoicePostAddressData carries the full address list and a separate default-address list, both
 * of the nested InvoicePostAddressInfo type. That nested type is a non-static inner class, so each
 * instance is tied to an enclosing InvoicePostAddressBean. It is also a different type from the
 * top-level InvoicePostAddressInfo in the same package, so values of one cannot be assigned to the
 * other. Equality and hashing for it go by addressId alone.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

public class InvoicePostAddressBean extends BaseBean {
	private InvoicePostAddressData data;

	public InvoicePostAddressData getData() {
		return data;
	}

	public void setData(InvoicePostAddressData data) {
		this.data = data;
	}

	/**
	 * Address entry with private fields, each with a getter and a setter; the constructor below
	 * fills all eleven fields.
	 */
	public class InvoicePostAddressInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String addressId;//地址 ID   
		private String accountNo;// 联网卡卡号   
		private String cardNo;//卡面卡号  
		private String userNo;//用户号  
		private String linkman;//联系人  
		private String address;//配送地址    
		private String telephoneNo;//联系电话   
		private String postCode;//邮政编码  
		private String registeDate;//登记时间   
		private String invoice_header;//发票抬头   
		private String is_default;//默认地址标志  

		public InvoicePostAddressInfo() {

		}

		/**
		 * Arguments map one-to-one onto fields in the order listed, so swapping two String
		 * arguments still compiles but stores the values in the wrong fields.
		 */
		public InvoicePostAddressInfo(String addressId, String accountNo, String cardNo, String userNo, String linkman,
				String address, String telephoneNo, String postCode, String registeDate, String invoice_header,
				String is_default) {
			super();
			this.addressId = addressId;
			this.accountNo = accountNo;
			this.cardNo = cardNo;
			this.userNo = userNo;
			this.linkman = linkman;
			this.address = address;
			this.telephoneNo = telephoneNo;
			this.postCode = postCode;
			this.registeDate = registeDate;
			this.invoice_header = invoice_header;
			this.is_default = is_default;
		}

		/**
		 * Two entries are equal when their addressId strings are equal, whatever the other fields
		 * hold; the instanceof test also turns away null. Example: two entries with id "7" but
		 * different address text are equal.
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj == null || !(obj instanceof InvoicePostAddressInfo)) {
				return false;
			}
			InvoicePostAddressInfo address = (InvoicePostAddressInfo) obj;
			return this.addressId.equals(address.getAddressId());

		}

		/**
		 * Matches equals by hashing addressId alone, giving 0 when it is null, so equal entries
		 * land in the same hash bucket.
		 */
		@Override
		public int hashCode() {
			return addressId == null ? 0 : addressId.hashCode();
		}

		public String getAccountNo() {
			return accountNo;
		}

		public String getAddress() {
			return address;
		}

		public String getAddressId() {
			return addressId;
		}

		public String getCardNo() {
			return cardNo;
		}

		public String getInvoice_header() {
			return invoice_header;
		}

		public String getIs_default() {
			return is_default;
		}

		public String getLinkman() {
			return linkman;
		}

		public String getPostCode() {
			return postCode;
		}

		public String getRegisteDate() {
			return registeDate;
		}

		public String getTelephoneNo() {
			return telephoneNo;
		}

		public String getUserNo() {
			return userNo;
		}

		public void setAccountNo(String accountNo) {
			this.accountNo = accountNo;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setAddressId(String addressId) {
			this.addressId = addressId;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public void setInvoice_header(String invoice_header) {
			this.invoice_header = invoice_header;
		}

		public void setIs_default(String is_default) {
			this.is_default = is_default;
		}

		public void setLinkman(String linkman) {
			this.linkman = linkman;
		}

		public void setPostCode(String postCode) {
			this.postCode = postCode;
		}

		public void setRegisteDate(String registeDate) {
			this.registeDate = registeDate;
		}

		public void setTelephoneNo(String telephoneNo) {
			this.telephoneNo = telephoneNo;
		}

		public void setUserNo(String userNo) {
			this.userNo = userNo;
		}

	}

	/**
	 * Holds the two lists from the response; either stays null until it is set.
	 */
	public class InvoicePostAddressData implements Serializable {
		private List<InvoicePostAddressInfo> address_list;

		/**
		 * Typed as a list even though it carries the default address.
		 */
		private List<InvoicePostAddressInfo> default_address;

		public List<InvoicePostAddressInfo> getAddress_list() {
			return address_list;
		}

		public List<InvoicePostAddressInfo> getDefault_address() {
			return default_address;
		}

		public void setAddress_list(List<InvoicePostAddressInfo> address_list) {
			this.address_list = address_list;
		}

		public void setDefault_address(List<InvoicePostAddressInfo> default_address) {
			this.default_address = default_address;
		}

	}

}
