/*
 * A minimal ParameterizedType built at runtime from a raw class and its type arguments, so Jackson
 * can read generic types such as List<Foo>.
 */
package com.ralvano.etc2mobile.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ParameterizedTypeImpl implements ParameterizedType
{
    final Class<?> raw;

    final Type[] args;

    ParameterizedTypeImpl(Class<?> raw, Type[] args)
    {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments()
    {
        return args;
    }

    @Override
    public Type getRawType()
    {
        return raw;
    }

    @Override
    public Type getOwnerType()
    {
        // A null owner marks the raw type as top-level, which holds for List.
        return null;
    }
}
