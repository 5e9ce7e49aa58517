/*
 * Jackson type token that keeps the generic ResponseObjectData<InvoicePostQueryInfo> type, so the
 * nested info object deserializes with its real class.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import org.codehaus.jackson.type.TypeReference;

class InvoicePostQueryTypeReference extends TypeReference<ResponseObjectData<InvoicePostQueryInfo>> {
    final InvoiceRecordDetailsActivity activity;

	InvoicePostQueryTypeReference(InvoiceRecordDetailsActivity activity) {
		super();
		this.activity = activity;
	}
}
