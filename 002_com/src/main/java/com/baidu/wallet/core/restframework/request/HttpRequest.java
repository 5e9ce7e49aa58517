/*
 * HTTP operation that runs through execute and exposes its URL and its HttpResponse2 result.
 */
package com.baidu.wallet.core.restframework.request;

import com.baidu.wallet.core.restframework.http.HttpOperation;

public interface HttpRequest extends HttpOperation {
    HttpResponse2 getResponse() throws Exception;

    String getUrl();

    void execute();
}
