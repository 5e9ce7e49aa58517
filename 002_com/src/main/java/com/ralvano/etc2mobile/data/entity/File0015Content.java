/*
 * Splits the raw bytes of card file 0015 into fixed-width fields and adds a File0015Friendly view
 * that turns them into strings with ByteUtils.toHexString. The byte-array constructor hands the
 * array to init. Init copies every field from a fixed offset only when at least 43 bytes are
 * given, and only then builds file0015Friendly from the fields it has just set, so the view must
 * come last. The no-argument constructor just allocates zeroed buffers of each width and leaves
 * the view null.
 */
package com.ralvano.etc2mobile.data.entity;

import com.ralvano.etc2mobile.util.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 交通应用目录00 文件0015数据封装类
 * 
 */

public class File0015Content implements Serializable {

	private static final long serialVersionUID = 1L;

	public byte[] CardIssuersNo;

	public byte[] cardType;

	public byte CardType;

	public byte CardVersionNo;

	public byte[] CardNet;

	public byte[] CardSerialNo;

	public byte[] OpenTime;

	public byte[] EndTime;

	public byte[] NumOfPlate;

	public byte UserType;

	public byte[] FCIContent;

	public File0015Friendly file0015Friendly;

	public File0015Content() {
		CardIssuersNo = new byte[8];
		cardType = new byte[4];
		CardType = new Byte((byte) 0);
		CardVersionNo = new Byte((byte) 0);
		CardNet = new byte[2];
		CardSerialNo = new byte[8];
		OpenTime = new byte[4];
		EndTime = new byte[4];
		NumOfPlate = new byte[12];
		UserType = new Byte((byte) 0);
		FCIContent = new byte[2];
	}

	/**
	 * Fewer than 43 bytes leaves every array field and file0015Friendly null and the single-byte
	 * fields 0.
	 */
	public File0015Content(byte[] ary) {
		init(ary);
	}

	public boolean init(byte[] ary) {

		// 0x2b is 43, the end of the FCIContent range 41 to 43.
		if (ary.length >= 0x2b) {

			CardIssuersNo = Arrays.copyOfRange(ary, 0, 8);
			cardType = Arrays.copyOfRange(ary, 0, 4);
			CardType = ary[8];
			CardVersionNo = ary[9];
			CardNet = Arrays.copyOfRange(ary, 10, 12);
			CardSerialNo = Arrays.copyOfRange(ary, 12, 20);
			OpenTime = Arrays.copyOfRange(ary, 20, 24);
			EndTime = Arrays.copyOfRange(ary, 24, 28);
			NumOfPlate = Arrays.copyOfRange(ary, 28, 40);
			UserType = ary[40];
			FCIContent = Arrays.copyOfRange(ary, 41, 43);

			file0015Friendly = new File0015Friendly(this);

			return true;
		}

		return false;

	}

	public class File0015Friendly implements Serializable {
		public String cardNumber; // 卡号
		public String cardIssuersNo; // 发卡方代码
		public String cardNetNo; // 联网卡号
		public String cardNo; // 卡号
		public String cardType; // 卡类型
		public String openTime; // 开始使用时间
		public String endTime; // 结束使用时间

		public File0015Friendly(File0015Content f) {
			cardIssuersNo = ByteUtils.toHexString(f.CardIssuersNo);
			cardNetNo = ByteUtils.toHexString(f.CardNet);
			cardNo = ByteUtils.toHexString(f.CardSerialNo);
			cardNumber = cardNetNo + cardNo;
			cardType = ByteUtils.toHexString(f.cardType);
			openTime = ByteUtils.toHexString(f.OpenTime);
			endTime = ByteUtils.toHexString(f.EndTime);
		}
	}
}
