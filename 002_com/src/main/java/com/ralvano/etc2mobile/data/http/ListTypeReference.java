package com.ralvano.etc2mobile.data.http;

import com.ralvano.etc2mobile.data.entity.ResponseListData;

import java.lang.reflect.Type;

import org.codehaus.jackson.type.TypeReference;

/**
 * ResponseListData&lt;T&gt; 的类型，T 取自处理器的 clazz
 */
public class ListTypeReference<T> extends TypeReference<ResponseListData<T>> {
    private final ListResponseHandler<T> handler;

    public ListTypeReference(ListResponseHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public Type getType() {
        return ListResponseHandler.newParameterizedType(ResponseListData.class, handler.clazz);
    }
}
