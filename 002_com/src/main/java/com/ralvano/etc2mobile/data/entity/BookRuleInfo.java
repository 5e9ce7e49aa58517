/*
 * A booking rule for one hall, valid between two long times, with a list of time slots, each
 * holding its own text start and end plus a capacity and a used count. Both classes pin
 * serialVersionUID to 1L, so serialized copies stay readable while the fields stay compatible.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BookRuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id ;          //规则ID
    public String bussinessHallId;  //营业厅ID
    public String level;     //预约级别,0-普通级别，1-VIP级别
    public long start;       //有效期起始（静态时间）
    public long  end;         //有效期结束（静态时间）

    public ArrayList<BookRuleDetail> detail;

   public  static class  BookRuleDetail implements Serializable{
       private static final long serialVersionUID = 1L;
        public String id;      //详细号
        public String start;   //预约起始时间
        public String end;     //预约结束时间
        public int  available;    //最大预约用户数
        public int used;   //已经预约用户数
    }
}
