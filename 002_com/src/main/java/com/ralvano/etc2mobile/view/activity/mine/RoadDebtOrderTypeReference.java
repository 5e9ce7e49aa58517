/*
 * Jackson type token that keeps the generic ResponseObjectData<RoadDebtOrderData> type, so a
 * road-debt order response deserializes with its nested data.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.ResponseObjectData;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderData;

import org.codehaus.jackson.type.TypeReference;

class RoadDebtOrderTypeReference extends TypeReference<ResponseObjectData<RoadDebtOrderData>> {
    final RoadDebtListActivity activity;

	RoadDebtOrderTypeReference(RoadDebtListActivity activity) {
		super();
		this.activity = activity;
	}

}
