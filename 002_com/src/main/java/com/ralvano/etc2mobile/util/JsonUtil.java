/*
 * Wraps one shared Jackson ObjectMapper to convert between JSON text and objects. Each conversion
 * catches every exception, prints the stack trace and returns null, so a null result can mean the
 * input failed to parse.
 */
package com.ralvano.etc2mobile.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class JsonUtil
{

    /**
     * Public and static, so any change to its configuration affects every caller.
     */
    public static ObjectMapper mapper = new ObjectMapper();

    static
    {
        // Accepts unquoted field names such as {name:"x"} and skips JSON properties that have no
        // matching Java field instead of failing.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static final <T> T fromJson(String text, Class<T> clazz)
    {
        T obj = null;
        try
        {
            obj = mapper.readValue(text, clazz);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return obj;
    }

    @SuppressWarnings(
            value = { "rawtypes", "unchecked" })
    public static final <T> T fromJsonRef(String text, TypeReference ref)
    {
        T obj = null;
        try
        {
            obj = mapper.readValue(text, ref);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return obj;
    }

    public static String toJson(Object obj)
    {
        String text = null;
        try
        {
            text = mapper.writeValueAsString(obj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return text;
    }

    public static ParameterizedType parameterizedType(final Class<?> raw,
            final Type... args)
    {
        return new ParameterizedTypeImpl(raw, args);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonList(String text, Class<T> cls)
    {
        List<T> list = null;
        try
        {
            // ListTypeReference keeps the element class past erasure, so fromJsonList(text,
            // Foo.class) yields a List of Foo rather than a List of maps.
            list = mapper.readValue(text, new ListTypeReference<T>(cls));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean enabled = true;
}
