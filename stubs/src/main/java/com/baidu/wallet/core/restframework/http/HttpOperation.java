/*
 * Stand-in for the Baidu wallet SDK's HttpOperation (com.baidu.wallet.core.restframework.http), which
 * can't be had. The app's request interfaces extend it; nothing calls it, so it declares nothing.
 */
package com.baidu.wallet.core.restframework.http;

public interface HttpOperation {
}
