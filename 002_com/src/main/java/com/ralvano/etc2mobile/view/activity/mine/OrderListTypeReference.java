/*
 * Captures the generic type ResponseObjectData of OrderListInfo so a Jackson parser can decode an
 * order-list response into that parameterized type instead of a raw class.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.OrderListInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import org.codehaus.jackson.type.TypeReference;

class OrderListTypeReference extends TypeReference<ResponseObjectData<OrderListInfo>> {
    private final OrderListActivity activity;

    OrderListTypeReference(OrderListActivity activity) {
        this.activity = activity;
    }
}
