/*
 * Paging state for list requests and replies; the int counters default to zero and postCode to
 * null when not set.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class BasePageInfo implements Serializable {
    public int pageSize;
    public int pageNow;
    public int pageCount;
    public int rowCount;
    public int pagecode;
    public String postCode;
    public int startPage;
}
