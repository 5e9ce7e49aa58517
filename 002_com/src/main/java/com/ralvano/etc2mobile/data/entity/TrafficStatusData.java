/*
 * Page of traffic status entries that also counts as TravelServiceData through the interface it
 * implements.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.ArrayList;

public class TrafficStatusData  extends PageInfo implements TravelServiceData {
	public ArrayList<TrafficStatusInfo> content;
}
