/*
 * Base callback for JSON responses that carry a list. request parses the body with the
 * TypeReference from getTypeReference, and JsonResponseHandler passes the result to onSuccess.
 * onSuccess casts it to ResponseListData<T> and hands its error and data fields to onListSuccess.
 * Subclasses implement onListSuccess and, from ResponseHandler, onFailure.
 */
package com.ralvano.etc2mobile.data.http;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.ResponseListData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.codehaus.jackson.type.TypeReference;

/**
 * 被http请求回调的类，该类的onSuccess会在http请求成功的时候被调用。
 */
public abstract class ListResponseHandler<T> implements TypedResponseHandler {
    
    /**
     * Element class given to the constructor; getTypeReference passes this handler along so the
     * element type can be resolved.
     */
    Class<T> clazz;
    
    public ListResponseHandler(Class<T> clazz) {
        this.clazz = clazz;
    }
    
    public final void handleListResponse(int statusCode,
            Header[] headers, String content, ResponseListData<T> rd) {
        onListSuccess(statusCode, headers, rd.error, rd.data);  
    }
    
    /**
     * 当http请求成功时，会调用到此方法
     * @param statusCode httpCode
     * @param headers Http Header
     * @param error error结果
     * @param data 回调结果
     * 
     */
    public abstract void onListSuccess(int statusCode,
            Header[] headers, ErrorInfo error, List<T> data);

    @Override
    public void onProgress(long sent, long total) {
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString,
            Object res) {
        // Unchecked cast of whatever Jackson built from getTypeReference.
        handleListResponse(statusCode, headers, responseString, (ResponseListData<T>) res);
    }

    @Override
    public TypeReference<ResponseListData<T>> getTypeReference() {
        return new ListTypeReference(this);
    }
    
    /**
     * Builds a ListParameterizedType from a raw class and its type arguments.
     */
    static ParameterizedType newParameterizedType(final Class<?> rawType, final Type... typeArguments) {
        return new ListParameterizedType(rawType, typeArguments);
    }
    
}
