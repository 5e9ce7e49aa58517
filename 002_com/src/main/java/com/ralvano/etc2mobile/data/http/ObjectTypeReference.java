package com.ralvano.etc2mobile.data.http;

import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import java.lang.reflect.Type;

import org.codehaus.jackson.type.TypeReference;

/**
 * ResponseObjectData&lt;T&gt; 的类型，T 取自处理器的 clazz
 */
public class ObjectTypeReference<T> extends TypeReference<ResponseObjectData<T>> {
    private final ObjectResponseHandler<T> handler;

    public ObjectTypeReference(ObjectResponseHandler<T> handler) {
        this.handler = handler;
    }

    @Override
    public Type getType() {
        return ObjectResponseHandler.newParameterizedType(ResponseObjectData.class, handler.clazz);
    }
}
