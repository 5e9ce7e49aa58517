/*
 * Drives a card through its operations by sending commands through one Pboc2Protocol and turning
 * each raw reply into an ItemResult or DirResult. Three flags track which directory is selected
 * and whether verify has passed. Most methods first select a directory, and some also verify, only
 * when the flags say so, which lets repeat calls skip those steps. Selecting either directory
 * clears verified, so verify must follow the select it depends on.
 */
package com.peltania.apdu;

import com.peltania.apdu.ApduResult.DirResult;
import com.peltania.apdu.ApduResult.ItemResult;
import com.peltania.protocol.ApduResponse;
import com.peltania.protocol.Pboc2Protocol;
import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * pboc协议基本过程实现
 */
public class CardServiceImpl implements CardService {

	protected static final byte[] ROOT_DIR_ID = { (byte) 0x10, 0x01 }; // 根目录id
	protected static final byte[] APP_DIR_ID = { 0x3f, 0x00 }; // 应用目录id
	protected static final byte[] VERIFY_DATA = { 0x31, 0x32, 0x33, 0x34, 0x35, 0x36 }; // 校验数据

	/**
	 * selectAppDir and selectRootDir each set exactly one of the two selected flags and clear
	 * verified; verify sets verified.
	 */
	protected boolean appSelected;
	protected boolean rootSelected;
	protected boolean verified;

	private Pboc2Protocol protocol;

	public CardServiceImpl() {
		protocol = new Pboc2Protocol();
	}

	// 卡片状态字0x9000映射为0xAA00，空应答映射为0xAA03
	private ItemResult toItemResult(ApduResponse resp) {
		ItemResult r = new ItemResult();
		if (resp != null && resp.getStatusWord() == 0x9000) {
			r.data = resp.getData();
			r.status = 0xAA00;
		} else if (resp != null) {
			r.data = resp.getData();
			r.status = resp.getStatusWord();
		} else {
			r.status = 0xAA03;
		}

		return r;
	}

	@Override
	public DirResult readRecords(int length) {
		List<byte[]> data = new ArrayList<byte[]>();
		// A negative length removes the upper bound, so only a failed read or a stop condition
		// ends the loop; length 0 reads nothing, and length 3 tries records 1, 2 and 3.
		for (int i = 1; i <= length || length < 0; i++) {
			ItemResult record = readRecord(i);
			if (record.status == 0xAA00) {
				// A record whose bytes 16 to 19 read as zero, or whose bytes 5 to 8 read as zero
				// or less, ends the scan and is not added.
				if (ByteUtils.toInt(Arrays.copyOfRange(record.data, 16, 20)) == 0) {
					break;
				}

				if (ByteUtils.toInt(Arrays.copyOfRange(record.data, 5, 9)) <= 0) {
					break;
				}

				data.add(record.data);
			} else {
				// Any non-success status, including a select or verify failure inside readRecord,
				// ends the scan without reporting it.
				break;
			}
		}

		// The status is always 0xAA00, even when the very first read failed and the list is empty.
		return new DirResult(0xAA00, data);
	}

	@Override
	public ItemResult readBaseInfo() {
		Logger.debug("BaseService", "readBaseInfo");

		if (!rootSelected) {
			ItemResult selectResult = selectRootDir();
			if (selectResult.status != 0xAA00) {
				return selectResult;
			}
		}

		ItemResult r = new ItemResult();
		// Reads 43 bytes from offset 0 of short file 21, which readBinary encodes as P1 0x95.
		r = toItemResult(protocol.readBinary(21, 0, 43));
		return r;
	}

	@Override
	public ItemResult initializeForLoad(byte keyIndex, byte[] random, byte[] params) {
		Logger.debug("BaseService", "initializeForLoad");

		if (!rootSelected) {
			ItemResult selectResult = selectRootDir();
			if (selectResult.status != 0xAA00) {
				return selectResult;
			}
		}

		if (!verified) {
			ItemResult verifyResult = verify();
			if (verifyResult.status != 0xAA00) {
				return verifyResult;
			}
		}

		ItemResult r = new ItemResult();
		// true gives P1 0x02; keyIndex, random and params together must fit in 11 bytes or
		// Pboc2Protocol throws.
		ApduResponse resp = protocol.initializeForLoad(true, keyIndex, random, params);
		r = toItemResult(resp);
		return r;
	}

	@Override
	public ItemResult executeCommand(byte[] command) {
		Logger.debug("BaseService", "execute command: " + Arrays.toString(command));
		return toItemResult(protocol.executeCommand(command));
	}

	@Override
	public ItemResult creditForLoad(byte[] serial, byte[] transVerifyCode, byte[] transTAC) {
		Logger.debug("BaseService", "creditForLoad");
		// Sends without selecting or verifying, so the card sees whatever directory and
		// verification state earlier calls left.
		ApduResponse resp = protocol.creditForLoad(serial, transVerifyCode, transTAC);
		return toItemResult(resp);
	}

	@Override
	public ItemResult getBalance() {
		Logger.debug("BaseService", "getBalance");

		if (!rootSelected) {
			ItemResult selectResult = selectRootDir();
			if (selectResult.status != 0xAA00) {
				return selectResult;
			}
		}

		ApduResponse resp = protocol.getBalance(true);
		ItemResult r = toItemResult(resp);
		return r;
	}

	@Override
	public ItemResult readTransactionProve(int p1) {
		Logger.debug("BaseService", "readRansactionProve");

		byte[] data = new byte[] { 0x00, 0x00 };

		// Scans from record 1 (the newest) for the first record whose byte 9 equals p1 and takes
		// its first two bytes. If none matches, two zero bytes are sent. readRecord selects and
		// verifies on its own.
		for (int i = 1;; i++) {
			ItemResult record = readRecord(i);
			if (record == null || record.status != 0xAA00) {
				break;
			}

			// The signed byte at index 9 is compared with p1, so a p1 above 127 never matches.
			if (record.data[9] == p1) {
				data = Arrays.copyOfRange(record.data, 0, 2);
				break;
			}
		}

		// These checks matter when the scan stopped on a select or verify failure; otherwise
		// readRecord has already left the root selected and verified.
		if (!rootSelected) {
			ItemResult selectResult = selectRootDir();
			if (selectResult.status != 0xAA00) {
				return selectResult;
			}
		}

		if (!verified) {
			ItemResult verifyResult = verify();
			if (verifyResult.status != 0xAA00) {
				return verifyResult;
			}
		}

		ApduResponse resp = protocol.getTransactionProve(p1, data);
		ItemResult r = new ItemResult();
		if (resp != null && resp.getStatusWord() == 0x9000) {
			r.data = resp.getData();
			r.status = 0xAA00;
		} else if (resp != null && resp.getStatusWord() == 0x9406) {
			// 0x9406时按成功处理，返回空凭证
			r.data = new byte[10];
			r.status = 0xAA00;
		} else if (resp != null) {
			r.data = resp.getData();
			r.status = resp.getStatusWord();
		} else {
			r.status = 0xAA03;
		}

		return r;
	}

	@Override
	public ItemResult readChallengeNumber() {
		Logger.debug("BaseService", "ReadChallengeNumber");

		if (!rootSelected) {
			ItemResult selectResult = selectRootDir();
			if (selectResult.status != 0xAA00) {
				return selectResult;
			}
		}

		ItemResult r = new ItemResult();
		ApduResponse resp = protocol.getChallenge(4);
		r = toItemResult(resp);
		return r;
	}

	/**
	 * Reads record index of short file 24 with Le 23, selecting the root and verifying first when
	 * the flags require; the result is that of the first failing step, or the record.
	 */
	public ItemResult readRecord(int index) {
		Logger.debug("BaseService", "readRecord");

		// r stays null when the root is already selected, and the next test treats null like a
		// successful select.
		ItemResult r = null;
		if (!rootSelected) {
			r = selectRootDir();
		}

		if (r == null || r.status == 0xAA00) {
			if (!verified) {
				ItemResult verifyResult = verify();
				r = verifyResult;
				if (verifyResult.status == 0xAA00) {
					ApduResponse resp = protocol.readRecord(24, index, 23);
					r = toItemResult(resp);
				}
			} else {
				ApduResponse resp = protocol.readRecord(24, index, 23);
				r = toItemResult(resp);
			}
		}

		Logger.debug("BaseService", "readRecord over.");
		return r;
	}

	@Override
	public ItemResult readUserInfo() {
		Logger.debug("BaseService", "readUserInfo");

		// Selecting the app directory clears rootSelected and verified, so a later root-based call
		// selects the root again.
		if (!appSelected) {
			ItemResult selectResult = selectAppDir();
			if (selectResult.status != 0xAA00) {
				return selectResult;
			}
		}

		ItemResult r = new ItemResult();
		r = toItemResult(protocol.readBinary(22, 0, 55));
		return r;
	}

	public ItemResult verify() {
		Logger.debug("BaseService", "verify");

		ApduResponse resp = protocol.verify(VERIFY_DATA);

		// A 0x9403 reply also sets verified, yet toItemResult returns it with status 0x9403, so
		// the caller stops now while later calls skip verify.
		if (resp != null && (resp.getStatusWord() == 0x9000 || resp.getStatusWord() == 0x9403)) {
			verified = true;
		}

		Logger.debug("BaseService", "verify over. success: " + verified);
		return toItemResult(resp);
	}

	public ItemResult selectAppDir() {
		Logger.debug("BaseService", "selectAppDir");

		ApduResponse resp = protocol.selectByName(false, (byte) 0x00, APP_DIR_ID);
		if (resp != null && resp.getStatusWord() == 0x9000) {
			verified = false;
			appSelected = true;
			rootSelected = false;
		}

		return toItemResult(resp);
	}

	public ItemResult selectRootDir() {
		Logger.debug("BaseService", "selectRootDir");

		ApduResponse resp = protocol.selectByName(false, (byte) 0x00, ROOT_DIR_ID);
		if (resp != null && resp.getStatusWord() == 0x9000) {
			verified = false;
			appSelected = false;
			rootSelected = true;
		}

		return toItemResult(resp);
	}
}
