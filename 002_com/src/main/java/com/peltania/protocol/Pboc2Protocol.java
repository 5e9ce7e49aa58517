/*
 * Builds command APDUs for card operations and sends each through executeCommand, which looks up
 * the active reader, transmits, and follows a 0x61 reply with GET RESPONSE. Methods return what
 * executeCommand returns: the reader's reply, or a locally built ApduResponse carrying 0xAA04 when
 * no reader is available or 0xAA03 when sending throws. The class keeps no state of its own;
 * initializeForLoad also reads the reader mode to choose the command form.
 */
package com.peltania.protocol;

import com.dalravik.terminal.AudioReader;
import com.dalravik.terminal.MobileTerminalManager;
import com.alverio.core.util.ByteUtils;
import com.alverio.core.util.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Pboc2Protocol {
	/**
	 * 获取应答命令
	 * 
	 * @param le
	 * @return
	 */
	public ApduResponse getResponse(int le) {
		Logger.debug("Pboc2ProtocolImpl", "getResponse le: " + le);
		// Instruction 0xC0, with Le taken from SW2 of a 0x61 reply; executeCommand calls this.
		ApduCommand command = new ApduCommand(0x00, 0xC0, 0x00, 0x00, le);
		return executeCommand(command.toBytes());
	}

	/**
	 * 读二进制
	 * 
	 * @param sfi
	 * @param offset
	 * @param le
	 * @return
	 */
	public ApduResponse readBinary(int sfi, int offset, int le) {
		Logger.info("Pboc2ProtocolImpl", "readBinary sfi: " + sfi + ", le: " + le);
		// P1 holds the short file id in its low five bits with bit 0x80 set, so sfi 21 becomes
		// 0x95; offset goes in P2.
		ApduCommand command = new ApduCommand(0x00, 0xB0, (sfi & 0x1f) | 0x80, offset, le);
		return executeCommand(command.toBytes());
	}

	/**
	 * 获取凭条命令
	 * 
	 * @param mark
	 * @param data
	 * @return
	 */
	public ApduResponse getTransactionProve(int mark, byte[] data) {
		Logger.debug("Pboc2ProtocolImpl", "getTransactionProve mark: " + mark + ", data: " + Arrays.toString(data));
		// mark is narrowed to a byte for P2, and data is sent as the body with Le 0.
		ApduCommand command = new ApduCommand(0x80, 0x5A, 0x00, (byte) mark, data, 0);
		return executeCommand(command.toBytes());
	}

	/**
	 * 获取电子钞、电子钱包余额
	 * 
	 * @param isEp
	 * @return
	 */
	public ApduResponse getBalance(boolean isEp) {
		Logger.debug("Pboc2ProtocolImpl", "readBinary isEp: " + isEp);
		int p1 = isEp ? 0x02 : 0x01;
		ApduCommand command = new ApduCommand(0x80, 0x5C, 0x00, p1, 0x04);
		return executeCommand(command.toBytes());
	}

	/**
	 * 选择文件方式
	 * 
	 * @param byName
	 * @param serial
	 *            第一个、下一个
	 * @param mark
	 * @return
	 */
	public ApduResponse selectByName(boolean byName, byte serial, byte[] mark) {
		Logger.info("Pboc2ProtocolImpl", "select byName: " + byName + ", serial: " + serial + ", mark: " + Arrays.toString(mark));
		// Only P2 values 0x00 and 0x02 are accepted and mark must be a non-empty array; otherwise
		// this throws before anything is sent.
		if ((serial != 0x00 && serial != 0x02) || mark == null || mark.length == 0) {
			throw new IllegalArgumentException("serial for 0x00 or 0x02, mark length must more than 0.");
		}
		int p1 = 0x00;
		if (byName) {
			p1 = p1 | 0x04; // 按name选择
		}

		ApduCommand command = new ApduCommand(0x00, 0xA4, p1, serial, mark, 0);
		return executeCommand(command.toBytes());
	}

	public ApduResponse initializeForLoad(boolean isEp, byte keyIndex, byte[] random, byte[] params) {
		Logger.debug("Pboc2ProtocolImpl", "initializeForLoad isEp: " + isEp);
		int p1 = isEp ? 0x02 : 0x01;
		// The body is always 11 bytes: keyIndex, random and params are packed in order, any unused
		// tail stays zero, and more than 11 bytes overflow the buffer and throw.
		ByteBuffer buf = ByteBuffer.allocate(11);
		buf.put(keyIndex).put(random).put(params);

		// 读卡器模式为0时不带Le
		AudioReader reader = MobileTerminalManager.getActiveReader();
		if (reader == null) {
			return new ApduResponse(ByteUtils.toBytes(0xAA04)); // 设备未就绪
		}
		ApduCommand command = reader.getMode() == 0 ? new ApduCommand(0x80, 0x50, 0x00, p1, buf.array())
				: new ApduCommand(0x80, 0x50, 0x00, p1, buf.array(), 16);

		return executeCommand(command.toBytes());
	}

	/**
	 * 验证个人密码
	 * 
	 * @param data
	 * @return
	 */
	public ApduResponse verify(byte[] data) {
		Logger.debug("Pboc2ProtocolImpl", "verify mark: " + Arrays.toString(data));
		ApduCommand command = new ApduCommand(0x00, 0x20, 0x00, 0x00, data);
		return executeCommand(command.toBytes());
	}

	/**
	 * 充值
	 * 
	 * @param serial
	 *            交易流水号
	 * @param transVerifyCode
	 *            交易验证码
	 * @param transTAC
	 *            交易TAC
	 */
	public ApduResponse creditForLoad(byte[] serial, byte[] transVerifyCode, byte[] transTAC) {
		// Same 11-byte packing as initializeForLoad: serial, transVerifyCode and transTAC in
		// order, zero-padded, throwing if longer.
		ByteBuffer buf = ByteBuffer.allocate(11);
		buf.put(serial).put(transVerifyCode).put(transTAC);

		Logger.debug("Pboc2ProtocolImpl", "creditForLoad data: " + Arrays.toString(buf.array()));

		ApduCommand command = new ApduCommand(0x80, 0x52, 0x00, 0x00, buf.array(), 0);
		return executeCommand(command.toBytes());
	}

	/**
	 * 获取随机数
	 * 
	 * @param le
	 * @return
	 */
	public ApduResponse getChallenge(int le) {
		Logger.debug("Pboc2ProtocolImpl", "getChallenge le: " + le);
		if (le != 0x04 && le != 0x08) {
			throw new IllegalArgumentException("le for 0x04 or 0x08.");
		}

		ApduCommand command = new ApduCommand(0x00, 0x84, 0x00, 0x00, le);
		return executeCommand(command.toBytes());
	}

	public ApduResponse readRecord(int sfi, int index, int le) {
		Logger.debug("Pboc2ProtocolImpl", "readRecord sfi: " + sfi + ", index: " + index + ", le: " + le);
		// P1 is the record number and P2 carries the short file id shifted left three bits with
		// 0x04 in the low bits, so sfi 24 gives P2 0xC4.
		ApduCommand command = new ApduCommand(0x00, 0xB2, (byte) index, (byte) ((sfi << 3) | 0x04), (byte) le);
		return executeCommand(command.toBytes());
	}

	/**
	 * 执行耗卡命令
	 * 
	 * @param command
	 * @return
	 */
	public ApduResponse executeCommand(byte[] command) {
		Logger.debug("Pboc2ProtocolImpl", "execute command: " + Arrays.toString(command));

		AudioReader activerReader = MobileTerminalManager.getActiveReader();
		if (activerReader == null) {
			activerReader = MobileTerminalManager.getActiveReader();
		}

		if (activerReader == null || !activerReader.isAvailable()) {
			return new ApduResponse(ByteUtils.toBytes(0xAA04)); // 设备未就绪
		}

		try {
			ApduResponse response = activerReader.transceive(command);
			// A 0x61 status means the card holds more data, so a GET RESPONSE with Le equal to SW2
			// replaces the reply; a further 0x61 is followed again inside that nested
			// executeCommand.
			if (response != null && response.getSw1() == 0x61) {
				Logger.warn("Pboc2ProtocolImpl", "getResponse le: " + response.getSw2());
				response = getResponse(response.getSw2());
			}

			return response;
		} catch (Exception e) {
			Logger.error("Pboc2ProtocolImpl", "command execute error. " + e.toString());
			return new ApduResponse(ByteUtils.toBytes(0xAA03)); // 命令执行错误
		}
	}
}
