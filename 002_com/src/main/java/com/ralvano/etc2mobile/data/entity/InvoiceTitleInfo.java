/*
 * One invoice title entry, kept in public fields with no logic of its own.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class InvoiceTitleInfo implements Serializable{
	public String id;
	public String gid;
	public boolean is_default;
	public String title;
	public short type;
	public String registeDate ;

	/**
	 * Builds an entry with only title and type set, so id, gid and registeDate stay null and
	 * is_default stays false.
	 */
	public static InvoiceTitleInfo getNewInstance(String title, short type){
		InvoiceTitleInfo invoiceTitleInfo = new InvoiceTitleInfo();
		invoiceTitleInfo.title = title;
		invoiceTitleInfo.type = type;
		return invoiceTitleInfo;
	}
}
