/*
 * Base JSON envelope carrying an ErrorInfo; subclasses add the data field. type builds a
 * ParameterizedType at runtime so Gson can read and write the generic data with a concrete element
 * class.
 */
package com.ralvano.etc2mobile.data.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CommonJson<T> implements Serializable {
    private static final long serialVersionUID = -3440061414071692254L;
    public ErrorInfo error;

    /**
     * The owner type is null, as for a top-level class, and the args array is returned as passed,
     * without copying.
     */
    protected static ParameterizedType type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * The type passed to j.a is the runtime class of this instance with clazz as its argument.
     */
    public String toJson(Class<T> clazz) {
        Gson gson = new Gson();
        // For example, on a CommonJson4List<Foo> instance, toJson(Foo.class) serializes it as
        // CommonJson4List<Foo>.
        return gson.toJson(this, type(getClass(), clazz));
    }
}
