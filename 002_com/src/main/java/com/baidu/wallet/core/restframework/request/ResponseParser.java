/*
 * Turns an HttpResponse2 into an untyped Object and may throw IOException.
 */
package com.baidu.wallet.core.restframework.request;

import java.io.IOException;

public interface ResponseParser {
    public Object parse(HttpResponse2 response) throws IOException;
}
