/*
 * Holds a raw class and its type arguments as a java.lang.reflect.ParameterizedType built at
 * runtime, so a generic type can be described for a given class;
 * ObjectResponseHandler.newParameterizedType creates it.
 */
package com.ralvano.etc2mobile.data.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ObjectParameterizedType implements ParameterizedType {
    
	/**
     * 原始类型，ResponseData,Map,List......
     */
    final Class rawType;
    /**
     * 实际的参数类型
     */
    final Type[] typeArguments;

    ObjectParameterizedType(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments;
    }

    @Override
    public Type getOwnerType() {
        // Null means the type has no enclosing owner type.
        return null;
    }

    @Override
    public Type getRawType() {
        return rawType;
    }
    
}
