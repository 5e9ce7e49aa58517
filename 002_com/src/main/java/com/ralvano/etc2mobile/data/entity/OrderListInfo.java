/*
 * Wraps a list of OrderInfo items, with no paging fields.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.List;

public class OrderListInfo {

    public List<OrderInfo> items;

}
