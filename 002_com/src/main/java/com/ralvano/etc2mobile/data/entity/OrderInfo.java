/*
 * Order record mapped with Jackson. The carNumber list holds one CarNumber entry per vehicle on
 * the order, each with its plate, colour, seats, type and booking result.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 绑定等上卡订单
 */
public class OrderInfo implements Serializable{

    private static final long serialVersionUID = 42L;


    public String  address ;

    public String  car_username ;

    //一车多卡订单明细信息
    public List<CarNumber> carNumber ;

    public int car_type;

    public String  channel ;

    /**
     * This is a boxed Long, so it is null when absent rather than 0. audit_info_status behaves the
     * same way.
     */
    public Long  create_time ;

    public String  email ;

    public String   id ;

    public String identity_card;

    public String identity_photo;

    public String identity_photo_b;

    public String  letter_photo;
    public String  license_photo;
    public String  note;
    public String  open_id ;

    public String  order_no ;

    public String payer;

    public String postcode;

    public String status;

    public String transactor;

    public String  user_no;

    public Integer audit_info_status;

    public String  tel;

    public static class CarNumber implements Serializable {
        private static final long serialVersionUID = 42L;
        public String car_NO;

        public Integer id;

        /**
         * Starts at -1 until assigned, while carSeats and carType start at 1. These defaults
         * remain whenever the source leaves the fields out.
         */
        public int car_PLATE_COLOR = -1;
        public int carSeats = 1;
        public int carType = 1;
        public BookResultInfo bookResult;//占用结果

        public String driving_photo;

        public String car_brand;

        @JsonIgnore
        public int carSeatsId = 0;

    }

}
