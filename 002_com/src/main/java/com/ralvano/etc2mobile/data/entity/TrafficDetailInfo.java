/*
 * One toll transaction detail. Every field is a string, including the amount and the times, so
 * sorting or summing needs parsing first.
 */
package com.ralvano.etc2mobile.data.entity;

import java.io.Serializable;

public class TrafficDetailInfo  implements Serializable {
	private static final long serialVersionUID = 1L;
	public String accountStatus ;
	public String amount;
	public String cardNo ;
	public String chargeTimeStr ;
	public String dealTime ;
	public String dealTimeStr ;
	public String enPlazaID ;
	public String plazaID ;
	public String provider ;
	public String providerName ;
}
