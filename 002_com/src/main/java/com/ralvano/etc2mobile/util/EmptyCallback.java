/*
 * Response handler for the final purse notification; it ignores both network errors and results,
 * so the load flow ends with that request.
 */
package com.ralvano.etc2mobile.util;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;

class EmptyCallback extends HttpTaskHelper.ObjectCallback<Object> {
    final SuTongCardLoader loader;

    EmptyCallback(SuTongCardLoader loader, Class tClass) {
        super(tClass);
        this.loader = loader;
    }

    @Override
    public void handleNetworkError(int errorCode, Throwable error) {

    }

    @Override
    public void onResult(ErrorInfo e, Object object) {

    }
}
