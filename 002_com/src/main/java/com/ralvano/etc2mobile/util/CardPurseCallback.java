/*
 * Handles the server's reply to the purse request sent by SuTongCardLoader.requestCardPurse.
 * parseResponse turns the JSON body into an ErrorInfo and a CardPurseResponseInfo. onResult then
 * does one of two things: it passes the server's date-time, MAC and time stamp on to
 * sendLoadCommand, which writes the load to the card, or it reports code 4 to the loader's
 * callback. The card info and amount bytes held in the fields are carried into that next step
 * unchanged.
 */
package com.ralvano.etc2mobile.util;

import android.util.Log;

import com.ralvano.etc2mobile.data.entity.CardPurseResponseInfo;
import com.ralvano.etc2mobile.data.entity.CommonJson4Object;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

class CardPurseCallback extends HttpTaskHelper.ObjectCallback {
    final SuTongCardLoader loader;
    final SuTongCardInfo cardInfo;
    /**
     * Amount bytes from loadCard; sendLoadCommand forwards them so that ByteUtils.bytesToLong can
     * later read them as the load money.
     */
    final byte[] bytes;
    final ObjectMapper mapper;

    CardPurseCallback(SuTongCardLoader loader, Class tClass, SuTongCardInfo cardInfo, byte[] bytes, ObjectMapper mapper) {
        super(tClass);
        this.loader = loader;
        this.cardInfo = cardInfo;
        this.bytes = bytes;
        this.mapper = mapper;
    }

    @Override
    public void handleNetworkError(int errorCode, Throwable error) {
        loader.callback.onResult(4, "服务器繁忙，请稍后重试！");
        Log.i("SuTongCardLoad", "load--3-- cardPurse onFailure");
    }

    @Override
    public void onResult(ErrorInfo e, Object object) {
        CardPurseResponseInfo o = (CardPurseResponseInfo) object;
        // A null error counts as success, as does code 0. Any other code takes the failure branch,
        // including the -1 that parseResponse keeps when the body has no "error" key.
        if (e == null || e.errorCode == 0) {
            Log.i("SuTongCardLoad", "load--5-- cardPurse onSuccess PBOCDateTime: " + ((CardPurseResponseInfo) object).pbocdateTime.length + ", mac2: " + ((CardPurseResponseInfo) object).mac2.length);

            // The time stamp passed on comes from the server's response, not the one given to
            // loadCard.
            loader.sendLoadCommand(cardInfo.cardBalance.f_cardBalance, bytes, o.timeStamp, o.pbocdateTime, o.mac2);

        } else {
            loader.callback.onResult(4, "服务器繁忙，请稍后重试！");
        }
    }

    @Override
    protected CommonJson4Object<CardPurseResponseInfo> parseResponse(String responseString, boolean bStatusResponse) throws Throwable {
        Log.i("SuTongCardLoad", "load--5-- cardPurse responseString: " + responseString);
        CommonJson4Object<CardPurseResponseInfo> ret = null;
        // A status response builds nothing and returns null.
        if (!bStatusResponse) {
            JSONObject json = new JSONObject(responseString);
            ErrorInfo e = new ErrorInfo(-1, "");
            CardPurseResponseInfo t = new CardPurseResponseInfo();
            if (json.has("error"))
                e = mapper.readValue(json.getString("error"), ErrorInfo.class);
            if (json.has("data"))
                t = mapper.readValue(json.getString("data"), CardPurseResponseInfo.class);

            ret = new CommonJson4Object<>();
            ret.error = e;
            ret.data = t;
        }
        return ret;
    }
}
