/*
 * Holds one purse transaction reply: terminal id, timestamp, transaction kind and amount as boxed
 * numbers that stay null when absent, and the terminal time and MAC2 as raw byte arrays.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class CardPurseResponseInfo implements Serializable {
    private static final long serialVersionUID = 7467691640343005224L;
    public Long posID;
    public String timeStamp;
    public Long transactionKind; //交易类型，过站扣费0x0000000C，空放0x0000000B
    public byte[] pbocdateTime;  //PBOC交易时间，过站扣费中的终端机交易时间 7-11字节
    public Integer amountForTransaction;  //交易金额，0x000000+通行费,如56金额，56分 0x0000000038
    public Integer admID; //管理处编码ADMID，7ZM9
    public byte[] mac2; //MAC2，过站扣费中的PSAM产生的 7ZM12
}
