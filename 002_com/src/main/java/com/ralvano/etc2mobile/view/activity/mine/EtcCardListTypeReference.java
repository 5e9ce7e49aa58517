/*
 * Jackson type token that keeps the full generic type of a card-list response, which a plain Class
 * object cannot express because of type erasure.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;

import org.codehaus.jackson.type.TypeReference;

class EtcCardListTypeReference extends TypeReference<ResponseListData<ETCCardInfo>> {
    final EtcCardListActivity activity;

	EtcCardListTypeReference(EtcCardListActivity activity) {
		super();
		this.activity = activity;
	}
}
