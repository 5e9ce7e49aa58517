package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

/**
 * 登录账户信息
 */
public class AccountInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 登录令牌 **/
    public String st;

    /** 登录名 **/
    public String loginName;

    public String gid;

    public String mobile;

    public String userName;

    public String password;

    /** 用户类型，1 个人，2 企业 **/
    public int userType;

    /** 是否允许手机号登录 **/
    public boolean allowMobileLogin;

    public AccountInfo() {
    }

    public AccountInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
