/*
 * Common callback base for progress updates and failures; status -1 marks a missing network.
 */
package com.ralvano.etc2mobile.data.http;

import org.apache.http.Header;

public interface ResponseHandler {

    void onProgress(long sent, long total);
	
    void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable);
    
}
