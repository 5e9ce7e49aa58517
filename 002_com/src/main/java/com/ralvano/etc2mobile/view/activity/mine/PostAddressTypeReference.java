/*
 * Jackson type token that keeps the generic ResponseObjectData<PostAddressData> type, so a
 * mailing-address response deserializes with its nested data.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.PostAddressData;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import org.codehaus.jackson.type.TypeReference;

class PostAddressTypeReference extends TypeReference<ResponseObjectData<PostAddressData>> {
    final PostAddressListActivity activity;

	PostAddressTypeReference(PostAddressListActivity activity) {
		super();
		this.activity = activity;
	}

}
