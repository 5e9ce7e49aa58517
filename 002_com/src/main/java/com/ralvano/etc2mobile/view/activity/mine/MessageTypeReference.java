/*
 * Jackson type token that keeps the generic ResponseObjectData<MessageData> type, so a
 * message-list response deserializes with its nested data intact.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.MessageData;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import org.codehaus.jackson.type.TypeReference;

class MessageTypeReference extends TypeReference<ResponseObjectData<MessageData>> {
    final MessageListActivity activity;

	MessageTypeReference(MessageListActivity activity) {
		super();
		this.activity = activity;
	}
}
