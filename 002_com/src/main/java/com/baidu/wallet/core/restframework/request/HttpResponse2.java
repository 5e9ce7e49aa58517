/*
 * Response type passed to ResponseParser and RequestInterceptor. It gives body text and an
 * HttpStatus, both of which may throw IOException, plus close.
 */
package com.baidu.wallet.core.restframework.request;

import com.baidu.wallet.core.restframework.http.HttpStatus;
import com.baidu.wallet.core.restframework.http.ResponseReader;

import java.io.IOException;

/**
 * http response
 */
public interface HttpResponse2 extends ResponseReader {
    public String getBody() throws IOException;

    public HttpStatus getStatus() throws IOException;


    public void close();
}
