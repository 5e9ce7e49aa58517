/*
 * Receives the raw response text; request wraps it in StringResponseAdapter.
 */
package com.ralvano.etc2mobile.data.http;

import org.apache.http.Header;

/**
 * 以文本形式接收响应结果的回调
 */
public interface StringResponseHandler extends ResponseHandler {

    void onSuccess(int statusCode, Header[] headers, String res);
    
}
