/*
 * Toll debt record. debtPrice is an int in fen, so a value of 1250 means 12.50 yuan.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class RoadDebtInfo implements Serializable{

	public String id ;
	public String dealNo ;
	/**
	 * 是否只是为了导入到通卡
	 */
	public boolean isImport ;
	/**
	 * 扣款金额，单位【分】
	 */
	public int debtPrice ;
	/**
	 * 车牌号码
	 */
	public String cardPlateNumber ;

	/**
	 * 上次更新或者创建时间
	 */
	public String createOrUpdateTime ;

}
