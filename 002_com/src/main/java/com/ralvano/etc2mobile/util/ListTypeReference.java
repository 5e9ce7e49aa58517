/*
 * Gives Jackson the concrete element type of a list: getType returns List<elementClass>, built at
 * runtime, in place of the unresolved List<T> taken from this class's declaration.
 */
package com.ralvano.etc2mobile.util;

import java.lang.reflect.Type;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

final class ListTypeReference<T> extends TypeReference<List<T>>
{
    final Class<T> elementClass;

    ListTypeReference(Class<T> elementType)
    {
        this.elementClass = elementType;
    }

    @Override
    public Type getType()
    {
        return JsonUtil.parameterizedType(List.class, elementClass);
    }
}
