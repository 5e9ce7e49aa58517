/*
 * One appointment at a business hall, linked to the hall, rule and rule detail by string ids, with
 * its time as a long plus a text slot, and an int status. With no explicit serialVersionUID, the
 * JVM derives one from the class shape, so changes such as adding a field make earlier serialized
 * copies unreadable.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class BookResultInfo implements Serializable {
    public String     id;                        //:预约记录ID
    public String     bookHallId;                //:预约营业厅ID
    public String     bookHallName;              //:预约营业厅名称
    public String     bookRuleId;                //:预约规则ID
    public String     bookRuleDetailId;          //:规则详细ID
    public long       bookTime;                  //:预约当地静态时间
    public String     timeSlot;                  //:预约时间段（例如：08:00-8:30)
    public String     from;                      //:渠道,web:网站,ios:苹果客户端,android:安卓客户端,other:其他
    public String     content;                   //:预约内容
    public int        status;                    //:预约状态0-已经预约,1-完成,2-超时,3-取消
    public String     updatetime;                //:创建时间
}
