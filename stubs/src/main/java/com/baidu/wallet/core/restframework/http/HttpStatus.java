/*
 * Stand-in for the Baidu wallet SDK's HttpStatus (com.baidu.wallet.core.restframework.http),
 * which can't be had. HttpResponse2.getStatus returns it; nothing reads it, so it has no members.
 */
package com.baidu.wallet.core.restframework.http;

public class HttpStatus {
}
