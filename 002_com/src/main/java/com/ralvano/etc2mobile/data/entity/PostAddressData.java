/*
 * Page of mailing addresses: BasePageInfo plus the records list.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.ArrayList;

/**
 * 获取邮寄地址返回的数据
 */
public class PostAddressData extends BasePageInfo {

	public ArrayList<PostAddressInfo> records;
}
