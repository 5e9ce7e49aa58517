/*
 * Base callback for JSON responses that carry one object. request parses the body with the
 * TypeReference from getTypeReference, and JsonResponseHandler passes the result to onSuccess.
 * onSuccess casts it to ResponseObjectData<T> and hands its error and data fields to
 * onObjectSuccess, which subclasses implement.
 */
package com.ralvano.etc2mobile.data.http;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.ResponseObjectData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;
import org.codehaus.jackson.type.TypeReference;

/**
 * 被http请求回调的类，该类的onSuccess会在http请求成功的时候被调用。
 */
public abstract class ObjectResponseHandler<T> implements TypedResponseHandler {
       
	/**
	 * Data class given to the constructor; getTypeReference passes this handler along so the type
	 * can be resolved.
	 */
	Class<T> clazz;
	
	public ObjectResponseHandler(Class<T> clazz) {
		this.clazz = clazz;
	}
	
    public final void handleObjectResponse(int statusCode,
            Header[] headers, String content, ResponseObjectData<T> rd) {
        onObjectSuccess(statusCode, headers, rd.error, rd.data);  
    }
    
    public abstract void onObjectSuccess(int statusCode,
            Header[] headers, ErrorInfo error, T data);
    
    @Override
    public void onProgress(long sent, long total) {
    }


    @SuppressWarnings({ "unchecked" })
	@Override
    public void onSuccess(int statusCode, Header[] headers, String responseString,
            Object res) {
        
    	// Unchecked cast of whatever Jackson built from getTypeReference.
    	ResponseObjectData<T> rd = (ResponseObjectData<T>) res; 
        handleObjectResponse(statusCode, headers, responseString, rd);
    }

	@Override
	public TypeReference<ResponseObjectData<T>> getTypeReference() {
      return new ObjectTypeReference(this);
	}
	
    static ParameterizedType newParameterizedType(final Class<?> rawType, final Type... typeArguments) {
        return new ObjectParameterizedType(rawType, typeArguments);
    }

}
