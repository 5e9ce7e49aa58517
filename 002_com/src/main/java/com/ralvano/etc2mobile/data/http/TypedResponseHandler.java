/*
 * Receives a response parsed from JSON into T; request wraps it in JsonResponseHandler, which may
 * retry once before calling onSuccess.
 */
package com.ralvano.etc2mobile.data.http;

import org.apache.http.Header;
import org.codehaus.jackson.type.TypeReference;

public interface TypedResponseHandler<T> extends ResponseHandler {

    void onSuccess(int statusCode, Header[] headers, String response, T res);
    
    /**
     * 返回解析响应json所用的类型
     */
    TypeReference<T> getTypeReference();
    
}
