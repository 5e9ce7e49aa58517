package com.ralvano.etc2mobile.data.entity;

import com.card.api.util.ByteUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 苏通卡信息。<br>
 * 充值时从卡内读取并传给服务器。
 *
 */
public class SuTongCardInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	public static class CardBalance implements  Serializable {
		/** read first from ETC card, then to server **/
		public long f_cardBalance;

		/**
		 * 卡余额，单位：分，RMB2.00 存储格式， 00 00 00 c8（16进制） <br>
		 * 通过调用苏通卡接口, 接收到的数据默认组成 4byte 数据,不足则补0<br>
		 * read first from ETC card
		 */
		public byte[] cardBalance;

		/**
		 * A null array throws on length. Fewer than 4 bytes gives a zeroed 4-byte array, so the
		 * balance reads 0; bytes after the fourth are dropped.
		 */
		public CardBalance(byte[] cardBalance) {
			if (cardBalance.length < 4) {
				this.cardBalance = new byte[4];
			} else {
				this.cardBalance = Arrays.copyOfRange(cardBalance, 0, 4);
			}
			// Computed once here; changing cardBalance later does not update f_cardBalance.
			f_cardBalance = ByteUtils.bytesToLong(this.cardBalance);
		}
	}

	public static class CardInitializeForLoad implements Serializable{

		/**
		 * 卡余额 充值前卡余额<br>
		 * 通过调用苏通卡接口, 接收到的数据默认组成 4byte 数据,不足则补0<br>
		 * read from ETC card
		 */
		public byte[] balance ;

		/**
		 * 卡中合法入口YYMMDDHHMM <br>
		 * 通过调用苏通卡接口, 接收到的数据默认组成 2byte 数据,不足则补0<br>
		 * read from ETC card
		 */
		public byte[] isss ;
		/**
		 * 交易使用的密钥索引，对应服务器Key表中Idx
		 * read from ETC card
		 */
		public byte DLK ;
		/**
		 * 随机密钥索引及版本<br>
		 * read from ETC card
		 */
		public byte DLKK ;
		/**
		 * 终端随机数<br>
		 * otherKey
		 */
		public byte[] random ;
		/**
		 * 联机mac <br>
		 * otherKey
		 */
		public byte[] MAC1 ;


		/**
		 * Needs at least 16 bytes: balance 0-3, isss 4-5, DLK 6, DLKK 7, random 8-11, MAC1 12-15.
		 * Shorter input gives zeroed parts, extra bytes are ignored, and null throws.
		 */
		public CardInitializeForLoad(byte[] init) {
			if (init.length < 16) {
				this.balance = new byte[4];
				this.isss = new byte[2];
				this.DLK = 0x0 ;
				this.DLKK = 0x0 ;
				this.random = new byte[4];
				this.MAC1 = new byte[4];
			} else {
				// 数据重新分组
				this.balance = Arrays.copyOfRange(init, 0, 4);
				this.isss = Arrays.copyOfRange(init, 4, 6);
				this.DLK = init[6];
				this.DLKK = init[7];
				this.random = Arrays.copyOfRange(init, 8, 12);
				this.MAC1 = Arrays.copyOfRange(init, 12, 16);
			}
		}
	}

	public static class CardTransactionProve  implements Serializable{

		/**
		 * 联机MAC， 通过调用苏通卡接口, 接收到的数据默认组成 4byte 数据,不足则补0
		 * <br>otherKey
		 */
		public byte[] mac;
		/**
		 * TAC<br>
		 * Proof of transaction
		 */
		public byte[] tac;

		/**
		 * First 4 bytes become mac and the next 4 tac; under 8 bytes both are zeroed, and bytes
		 * after the eighth are ignored.
		 */
		public CardTransactionProve(byte[] tac) {
			if (tac.length < 8) {
				this.mac = new byte[4];
				this.tac = new byte[4];
			} else {
				this.mac = Arrays.copyOfRange(tac, 0, 4);
				this.tac = Arrays.copyOfRange(tac, 4, 8);
			}
		}

	}

	/**
	 * card info. read from etc card
	 */
	public CardBalance cardBalance ;
	/**
	 * server need info
	 */
	public CardInitializeForLoad cardInitializeForLoad ;
	/**
	 * server need info
	 */
	public byte[] initializeForLoad;
	/**
	 * TAC，交易验证码<br>
	 * after get other data(mac, random num), then update it to server
	 */
	public CardTransactionProve cardTransactionProve ;
	/**
	 * server need info
	 */
	public byte[] transactionProve;


	/**
	 * insert transaction, every transaction info
	 */
	public File0015Content file0015Content ;

	/**
	 * file id 18
	 */
	public List<File0018Content> file0018Contents ;

	public byte[] challengeNumber ;

}
