/*
 * List-shaped envelope whose data is a List<T>; fromJson hands Gson the type
 * CommonJson4List<clazz>, so each element is built as clazz rather than as a generic map.
 */
package com.ralvano.etc2mobile.data.entity;

import com.google.gson.Gson;

import java.util.List;

public class CommonJson4List<T> extends CommonJson<T> {
    private static final long serialVersionUID = 1L;

    public List<T> data;

    @SuppressWarnings("unchecked")
    public static <T> CommonJson4List<T> fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, type(CommonJson4List.class, clazz));
    }
}
