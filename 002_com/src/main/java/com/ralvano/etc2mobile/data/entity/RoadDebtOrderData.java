/*
 * Page of road debt orders: BasePageInfo plus the content list.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.ArrayList;

/**
 * 缴款订单
 *
 */
public class RoadDebtOrderData   extends BasePageInfo {

	public ArrayList<RoadDebtOrderInfo> content ;
}
