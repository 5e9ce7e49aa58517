/*
 * Jackson type token for ResponseListData<TrafficDetailInfo>: because it is a subclass, it keeps
 * the full generic type, which erasure would otherwise drop, so the nested element type can be
 * built.
 */
package com.ralvano.etc2mobile.view.fragment;

import com.ralvano.etc2mobile.data.entity.ResponseListData;
import com.ralvano.etc2mobile.data.entity.TrafficDetailInfo;

import org.codehaus.jackson.type.TypeReference;

class TrafficListTypeReference extends TypeReference<ResponseListData<TrafficDetailInfo>>
{

    final TrafficListFragment fragment;

    TrafficListTypeReference(TrafficListFragment trafficListFragment)
    {
        fragment = trafficListFragment;
    }
}
