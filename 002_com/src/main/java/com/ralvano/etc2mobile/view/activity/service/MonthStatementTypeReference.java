/*
 * Subclasses Jackson's TypeReference so the monthly statement list response keeps its generic type
 * and can be parsed as ResponseObjectData of MonthStatementData.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.data.entity.MonthStatementData;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import org.codehaus.jackson.type.TypeReference;

/**
 * 月对账单列表请求返回解析
 */
class MonthStatementTypeReference
		extends TypeReference<ResponseObjectData<MonthStatementData>> {
	
	final MonthStatementActivity activity;
	
	MonthStatementTypeReference(MonthStatementActivity activity){
		this.activity = activity;
	}
}
