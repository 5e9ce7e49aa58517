/*
 * Jackson's TypeReference keeps its full generic type through this subclass. That lets the
 * month-statement detail response be parsed as ResponseListData of MonthStatementBriefingInfo,
 * which a plain Class argument cannot express.
 */
package com.ralvano.etc2mobile.view.activity.service;

import com.ralvano.etc2mobile.data.entity.MonthStatementBriefingInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;

import org.codehaus.jackson.type.TypeReference;

/**
 * 月对账单详细列表请求返回解析
 */
class MonthStatementBriefingTypeReference
		extends TypeReference<ResponseListData<MonthStatementBriefingInfo>> {

	final MonthStatementBriefingActivity activity;
	
	MonthStatementBriefingTypeReference(MonthStatementBriefingActivity activity){
		this.activity = activity;
	}
}
