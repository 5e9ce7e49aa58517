/*
 * Terminal number and operator name, both public strings.
 */
package com.ralvano.etc2mobile.data.entity;

public class OperatorInfo {
	/**终端编号*/
	public String terminalNo;
	/**办理人名称*/
	public String operatorName;
}
