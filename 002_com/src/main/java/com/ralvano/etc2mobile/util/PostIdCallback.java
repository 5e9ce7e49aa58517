/*
 * Handles the operator-info request that loadCard makes when no post id is cached. It turns the
 * returned terminal number into the shared static SuTongCardLoader.postId and continues with
 * queryCard, or reports code 1 to the callback.
 */
package com.ralvano.etc2mobile.util;

import android.util.Log;

import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.OperatorInfo;

import org.apache.http.Header;

class PostIdCallback extends HttpTaskHelper.ObjectCallback<OperatorInfo> {
    final SuTongCardLoader loader;
    final SuTongCardLoader.LoadCallback callback;
    final byte[] data;
    final String timeStamp;

    PostIdCallback(SuTongCardLoader loader, Class<OperatorInfo> tClass, SuTongCardLoader.LoadCallback callback, byte[] data, String timeStamp) {
        super(tClass);
        this.loader = loader;
        this.callback = callback;
        this.data = data;
        this.timeStamp = timeStamp;
    }

    @Override
    public void handleNetworkError(int statusCode, Throwable error) {
        callback.onResult(1, "服务器繁忙，请稍后重试！");
        Log.i("SuTongCardLoad", "load--1-- postId is null. get postId onFailure.");

    }

    @Override
    public void onResult(ErrorInfo error, OperatorInfo object) {
        if (error.errorCode == 0) {
            // The decimal terminal number becomes two bytes in the last two slots of a six-byte
            // id, with the first four left zero; e.g. "300" gives 00 00 00 00 01 2C. Because
            // postId is static, later loadCard calls skip this request.
            byte[] bytesPostId = SuTongCardLoader.decimalToBytes(object.terminalNo, 2);
            SuTongCardLoader.postId = new byte[6];
            SuTongCardLoader.postId[4] = bytesPostId[0];
            SuTongCardLoader.postId[5] = bytesPostId[1];

            loader.queryCard(data, timeStamp);
        } else {
            callback.onResult(1, "服务器繁忙，请稍后重试！");
        }
    }
}
