/*
 * One business hall record in which every field is a String, including the coordinates and the
 * update time, so any parsing of those values falls to the caller.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class BusinessHall implements Serializable {
    private static final long           serialVersionUID = 1L;
    public  String                      id;  //：营业厅ID
    public  String                      name; //：营业厅名称
    public  String                      address;// :营业厅地址
    public  String                      phoneNo; //:联系电话
    public  String                      coord; //:地理坐标
    public  String                      img; //:图片
    public  String                      updatetime; //:更新时间
}
