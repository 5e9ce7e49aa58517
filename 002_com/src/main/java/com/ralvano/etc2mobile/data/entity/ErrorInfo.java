package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 接口返回的错误信息，errorCode 为 0 表示成功
 */
public class ErrorInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int errorCode;

    public String errorInfo;

    public ErrorInfo() {
    }

    public ErrorInfo(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }
}
