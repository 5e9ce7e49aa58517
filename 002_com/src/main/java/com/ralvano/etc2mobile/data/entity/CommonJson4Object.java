/*
 * Single-object envelope whose data is a T, read by fromJson along one of two paths. For String,
 * org.json reads the reply and data gets the raw text of the data member, so a nested object stays
 * JSON text; for any other class, Gson fills the envelope through the parameterized type.
 */
package com.ralvano.etc2mobile.data.entity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonJson4Object<T> extends CommonJson<T> {
    private static final long serialVersionUID = -3440061414071692254L;

    public T data;

    public static <T> CommonJson4Object<T> fromJson(String json, Class<T> clazz) {
        CommonJson4Object<T> info;
        if(clazz.equals(String.class)) {
            info = new CommonJson4Object<T>();
            JSONObject jsonObj = null;
            // The error starts with code 500, which remains when the reply has no error.errorCode
            // or cannot be parsed.
            ErrorInfo err = new ErrorInfo(500,"");
            String data = null;
            try {
                jsonObj = new JSONObject(json);
                if (jsonObj.has("error") && jsonObj.getJSONObject("error").has("errorCode")) {
                    err.errorCode = (jsonObj.getJSONObject("error").getInt("errorCode"));
                }
                if (jsonObj.has("error") && jsonObj.getJSONObject("error").has("errorInfo")) {
                    err.errorInfo = (jsonObj.getJSONObject("error").getString("errorInfo"));
                }
                if (jsonObj.has("data")) {
                    // A missing data member leaves data null; a string value is kept without its
                    // quotes.
                    data = jsonObj.get("data").toString();
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the envelope is still returned, keeping
                // whatever was read before the failure.
                e.printStackTrace();
            }
            info.error = err;
            info.data = (T) data;
        } else{
            Gson gson = new Gson();
            info  = gson.fromJson(json, type(CommonJson4Object.class, clazz));
        }
        return info;
    }
}
