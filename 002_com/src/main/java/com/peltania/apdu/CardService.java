package com.peltania.apdu;

/**
 * Success is reported as status 0xAA00. Otherwise the card's status word or a 0xAAxx error code is
 * returned.
 */
public interface CardService {
	/**
	 * 读记录，顺序读取，无法跳步
	 * 
	 * @param length
	 *            要读取记录的条数，length<0时，读到最后一条记录结束
	 * @return
	 */
	ApduResult.DirResult readRecords(int length);

	/**
	 * 读取基本信息
	 * 
	 * @return
	 */
	ApduResult.ItemResult readBaseInfo();

	/**
	 * 读取用户信息
	 * 
	 * @return
	 */
	ApduResult.ItemResult readUserInfo();

	/**
	 * 初始化
	 * 
	 * @param keyIndex
	 * @param random
	 * @param params
	 * @return
	 */
	ApduResult.ItemResult initializeForLoad(byte keyIndex, byte[] random, byte[] params);

	/**
	 * 执行命令
	 * 
	 * @param command
	 * @return
	 */
	ApduResult.ItemResult executeCommand(byte[] command);

	/**
	 * 充值
	 * 
	 * @param serial
	 * @param transVerifyCode
	 * @param transTAC
	 * @return
	 */
	ApduResult.ItemResult creditForLoad(byte[] serial, byte[] transVerifyCode, byte[] transTAC);

	/**
	 * 获取余额
	 * 
	 * @return
	 */
	ApduResult.ItemResult getBalance();

	/**
	 * 读取交易证明
	 * 
	 * @param p1
	 * 
	 * @return
	 */
	ApduResult.ItemResult readTransactionProve(int p1);

	/**
	 * 读取随机数
	 * 
	 * @return
	 */
	ApduResult.ItemResult readChallengeNumber();
}
