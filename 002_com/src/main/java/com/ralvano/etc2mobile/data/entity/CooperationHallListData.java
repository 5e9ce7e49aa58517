/*
 * Pairs an ErrorInfo with an untyped map of data keyed by string.
 */
package com.ralvano.etc2mobile.data.entity;

import java.util.Map;

/**
 * @ClassName CooperationHallListData
 * @Description 合作营业厅data数据列表
 */
public class CooperationHallListData {

	public ErrorInfo error;
	public Map<String, Object> data;
}
