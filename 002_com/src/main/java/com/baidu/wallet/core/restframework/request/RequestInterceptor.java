/*
 * Two hooks on an HttpResponse2, a boolean test and an action, both able to throw IOException.
 */
package com.baidu.wallet.core.restframework.request;

import java.io.IOException;

public interface RequestInterceptor {

    public boolean shouldIntercept(HttpResponse2 response) throws IOException;

    public void intercept(HttpResponse2 response) throws IOException;
}
