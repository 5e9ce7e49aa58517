/*
 * Plain mutable holder for a user's name, phone number and card number.
 */
package com.ralvano.etc2mobile.data.entity;

public class UserInfo {

    public String userName;

    public String phone;

    public String cardNo;
}
