/*
 * Splits a 23-byte record of card file 0018 into fixed-width byte fields; the no-argument
 * constructor only allocates zeroed buffers of those widths.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 交通应用目录00 文件0018数据封装类
 * 
 */
public class File0018Content implements Serializable {

	private static final long serialVersionUID = 1L;
	public byte[] ICCardTransID;
	public byte[] OverdraftLimit;
	public byte[] amountForTransaction;
	public byte operationKind;
	public byte[] posID;
	public byte[] transactionDate;
	public byte[] transactionTime;

	public File0018Content() {
		ICCardTransID = new byte[2];
		OverdraftLimit = new byte[3];
		amountForTransaction = new byte[4];
		posID = new byte[6];
		transactionDate = new byte[4];
		transactionTime = new byte[3];
	}

	public File0018Content(byte[] ary) {

		// 0x17 is 23, the end of the transactionTime range 20 to 23; a shorter array leaves every
		// array field null and operationKind 0.
		if (ary.length >= 0x17) {

			ICCardTransID = Arrays.copyOfRange(ary, 0, 2);
			OverdraftLimit = Arrays.copyOfRange(ary, 2, 5);
			amountForTransaction = Arrays.copyOfRange(ary, 5, 9);
			// operationKind is the single byte at offset 9, between the amount range and the posID
			// range.
			operationKind = ary[9];
			posID = Arrays.copyOfRange(ary, 10, 16);
			transactionDate = Arrays.copyOfRange(ary, 16, 20);
			transactionTime = Arrays.copyOfRange(ary, 20, 23);
		}

	}
}
