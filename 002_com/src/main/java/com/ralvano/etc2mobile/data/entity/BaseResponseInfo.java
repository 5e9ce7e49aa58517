/*
 * Generic reply envelope pairing a payload of type T with an ErrorInfo; both start null.
 */
package com.ralvano.etc2mobile.data.entity;

public class BaseResponseInfo<T> {
    public T            data;
    public ErrorInfo   error;
}
