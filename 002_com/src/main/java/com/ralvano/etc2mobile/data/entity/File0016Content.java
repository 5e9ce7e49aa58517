/*
 * Holds cardholder fields as raw bytes; the name buffer is 20 bytes and the certificate number
 * buffer 32.
 */
package com.ralvano.etc2mobile.data.entity;

public class File0016Content {
	
	public byte CardholderID;// 持卡人标识
	
	public byte[] NameofCardholder = new byte[20]; // 持卡人姓名
	
	public byte TypeofCardholderCertificate;// 持卡人证件类型

	public byte[] CardholderCertificateNum = new byte[32]; // 持卡人证件号码

	public byte WorkerID; // 工号
	
}
