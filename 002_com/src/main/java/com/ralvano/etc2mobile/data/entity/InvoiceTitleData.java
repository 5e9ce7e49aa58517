/*
 * Adds a list of invoice title records to what BasePageInfo carries.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.ArrayList;

/**
 * 解析获取到的发票抬头数据
 */
public class InvoiceTitleData extends BasePageInfo {
	public ArrayList<InvoiceTitleInfo> records ;
}
