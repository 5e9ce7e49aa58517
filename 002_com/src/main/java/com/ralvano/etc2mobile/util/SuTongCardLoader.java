/*
 * Drives a card balance load through alternating card and server steps. loadCard first fetches and
 * caches a terminal-derived post id if needed. Then queryCard reads the card, requestInitialize
 * runs the initialize command, requestCardPurse asks the server for authorization data,
 * sendLoadCommand writes the load, startLoad re-reads the card and notifyPurse reports to the
 * server. Each step is started by the callback object of the step before it, so the order is
 * fixed, and each step needs the card info and bytes that its callback carries. Failures up to the
 * load command end the chain with a code and message on the LoadCallback.
 */
package com.ralvano.etc2mobile.util;

import android.app.Activity;
import android.util.Log;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.CardPurseResponseInfo;
import com.ralvano.etc2mobile.data.entity.OperatorInfo;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;
import com.alverio.client.CardDataType;
import com.alverio.client.SmartCardClient;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SuTongCardLoader {
    /**
     * Replaced on each loadCard call. The step callbacks after PostIdCallback report through this
     * field, so starting a second load before the first ends redirects the first load's results.
     */
    LoadCallback callback;

    public interface  LoadCallback{
        void onResult(int errorCode, String errorMessage);
    }

    private HttpTaskHelper httpClient;
    /**
     * Static and shared by all loaders; it stays null until the operator-info request succeeds and
     * is not reset anywhere in this class.
     */
    static byte[] postId;

    public SuTongCardLoader(Activity context){
        httpClient = new HttpTaskHelper(context);
    }

    /**
     * The cardNumber bytes are later read with ByteUtils.bytesToLong and sent as the transaction
     * amount, and chargeOrderNo is sent as the request time stamp. The callback receives 0 once
     * the card accepts the load command.
     */
    public void loadCard(final byte[] cardNumber, final String chargeOrderNo, LoadCallback callback){
        this.callback = callback;

        if(postId == null){
            Log.i("SuTongCardLoad", "load--1-- postId is null.");

            httpClient.sendPost(ApiUrls.operatorInfoUrl, null, new PostIdCallback(this, OperatorInfo.class, callback, cardNumber, chargeOrderNo), false);
        }
        else{
            Log.i("SuTongCardLoad", "load--1-- postId is not null. postId: " + ByteUtils.toHexString(postId));
            queryCard(cardNumber, chargeOrderNo);
        }
    }

    void queryCard(byte[] cardNumber, final String chargeOrderNo) {
        Log.i("SuTongCardLoad", "load--2-- cardQuery");

        CardQueryCallback cardQueryOption = new CardQueryCallback(this, cardNumber, chargeOrderNo);
        SmartCardClient.submitCardData(cardQueryOption, CardDataType.CARD_BASE_INFO, CardDataType.CARD_BALANCE, CardDataType.CHALLENGE_NUMBER);
    }

    void requestInitialize(SuTongCardInfo cardInfo, byte[] cardNumber, String chargeOrderNo){
        Log.i("SuTongCardLoad", "load--3-- initializeForLoad");

        InitializeCallback initializeOption = new InitializeCallback(this, cardInfo, cardNumber, chargeOrderNo);
        // Sends the amount bytes and the six-byte post id to the card; postId must already be set,
        // which loadCard ensures before reaching this step.
        SmartCardClient.submitPairedCommand(cardNumber, postId, initializeOption);
    }

    final void requestCardPurse(final SuTongCardInfo cardInfo, final byte[] cardNumber, final String chargeOrderNo) {
        Log.i("SuTongCardLoad", "load--4-- cardPurse");

        final ObjectMapper mapper = new ObjectMapper();
        JSONObject req = new JSONObject();
        byte[] bytes;
        String s;
        try {
            req.put("cardNetNo", cardInfo.file0015Content.file0015Friendly.cardNetNo); //卡网号
            req.put("cardID", cardInfo.file0015Content.file0015Friendly.cardNo); //逻辑卡号
            // Offsets into the trimmed initialize reply: bytes 4–5 hold the sequence number, 8–11
            // the random and 12–15 MAC1, as named by the request keys.
            bytes = ByteUtils.copyBytes(cardInfo.initializeForLoad, 8, 4); //random
            // Jackson writes a byte array as a quoted Base64 string; the substring strips the
            // quotes, so "random" carries the bare Base64 text.
            s = mapper.writeValueAsString(bytes);
            req.put("random", s.substring(1, s.length() - 1));
            bytes = ByteUtils.copyBytes(cardInfo.initializeForLoad, 4, 2); //交易序号
            // The two sequence bytes are reversed before ByteUtil.bytesToShort reads them, e.g.
            // {0x12, 0x34} is passed as {0x34, 0x12}.
            req.put("ictsn", ByteUtil.bytesToShort(reverseBytes(bytes)));
            req.put("amountBeforeTransaction", cardInfo.cardBalance.f_cardBalance); //交易前金额
            req.put("amountForTransaction", ByteUtils.bytesToLong(cardNumber)); //交易金额
            bytes = ByteUtils.copyBytes(cardInfo.initializeForLoad, 12, 4); //mac1
            s = mapper.writeValueAsString(bytes);
            req.put("mac1", s.substring(1, s.length() - 1));
            req.put("cardVersion", (short) cardInfo.file0015Content.CardVersionNo); //卡版本号
            req.put("timeStamp", chargeOrderNo); //时间戳
        } catch (Exception e) {

        }

        Log.i("SuTongCardLoad", "load--4-- cardPurse json: " + req.toString());

        HttpUtil.RequestParams params = new HttpUtil.RequestParams();
        // The logical card number is also sent in a cardNo header.
        params.putHeader("cardNo", cardInfo.file0015Content.file0015Friendly.cardNo);
        try {
            StringEntity entety = new StringEntity(req.toString());
            params.setEntity(entety, "application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpClient.sendPost(ApiUrls.cardPurseUrl, params, new CardPurseCallback(this, CardPurseResponseInfo.class, cardInfo, cardNumber, mapper), false);
    }

    // Re-reads the card after loading to check the new balance before notifying the server
    void startLoad(long sourceBalance, long loadMoney, String chargeOrderNo, byte[] pbocdateTime, byte[] tac) {
        LoadPrepareCallback loadPrepareOption = new LoadPrepareCallback(this, sourceBalance, loadMoney, chargeOrderNo, pbocdateTime, tac);
        SmartCardClient.submitCardData(loadPrepareOption, CardDataType.CARD_BASE_INFO, CardDataType.CARD_BALANCE, CardDataType.TRANSACTION_PROVE_FOR_LOAD, CardDataType.INITIALIZE_FOR_LOAD);
    }

    /**
     * pbocdateTime must hold at least seven bytes: its first four and next three go to the card as
     * separate parts, followed by mac2. The balance, amount bytes, time stamp and pbocdateTime are
     * handed to TransactionProveCallback for the re-read.
     */
    void sendLoadCommand(long cardBalance, byte[] cardNumber, String chargeOrderNo, byte[] pbocdateTime, byte[] mac2) {
        Byte[] temp1 = ByteUtils.copyBytesAsObjects(pbocdateTime, 0, 4);
        byte[] macOne = new byte[4];
        // The boxed copies are unboxed one by one into primitive arrays of the same length.
        for (int i = 0; i < macOne.length; i++) {
            macOne[i] = temp1[i];
        }

        Byte[] temp2 = ByteUtils.copyBytesAsObjects(pbocdateTime, 4, 3);
        byte[] macTwo = new byte[3];
        for (int i = 0; i < macTwo.length; i++) {
            macTwo[i] = temp2[i];
        }

        com.alverio.client.SmartCardClient.submitTripleCommand(macOne, macTwo, mac2, new TransactionProveCallback(this, cardBalance, cardNumber, chargeOrderNo, pbocdateTime));
    }
    /**
     * Called from LoadPrepareCallback with the load amount as cardBalance and the card's four
     * reply bytes as mac2. If building the JSON fails, the notification is not sent.
     */
    void notifyPurse(SuTongCardInfo cardInfo, long cardBalance, String chargeOrderNo, byte[] pbocdateTime, byte[] mac2) {
        final ObjectMapper mapper = new ObjectMapper();
        String jsonNotify = null;
        try {
            HashMap notifyPurseReq = new HashMap();
            notifyPurseReq.put("cardNetID", cardInfo.file0015Content.file0015Friendly.cardNetNo);//卡商编码
            notifyPurseReq.put("cardID",cardInfo.file0015Content.file0015Friendly.cardNo);//卡逻辑卡号
            notifyPurseReq.put("amountAfterTransaction", cardInfo.cardBalance.f_cardBalance);
            notifyPurseReq.put("amountForTransaction", cardBalance);//交易金额
            // The sequence number is read as in requestCardPurse, but from the re-read card data,
            // and is reduced by one; e.g. a read value of 6 is sent as 5.
            notifyPurseReq.put("ictsnStr", ByteUtil.bytesToShort(reverseBytes(ByteUtils.copyBytes(cardInfo.initializeForLoad, 4, 2)))-1);
            notifyPurseReq.put("TAC", mac2);
            notifyPurseReq.put("timeStamp", chargeOrderNo);
            notifyPurseReq.put("PBOCDateTime", pbocdateTime);

            jsonNotify = mapper.writeValueAsString(notifyPurseReq);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Log.i("SuTongCardLoad", "notifyPurse json: " + Arrays.toString(pbocdateTime));
        Log.i("SuTongCardLoad", "notifyPurse json: " + Arrays.toString(mac2));
        Log.i("SuTongCardLoad", "notifyPurse json: " + jsonNotify);

        HttpUtil.RequestParams params = new HttpUtil.RequestParams();
        params.putHeader("cardNo", cardInfo.file0015Content.file0015Friendly.cardNo);

        try {
            StringEntity entety = new StringEntity(jsonNotify.toString());
            params.setEntity(entety, "application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        httpClient.sendPost(ApiUrls.notifyPurseUrl, params, new EmptyCallback(this, Object.class), false);
    }

    /**
     * Returns a copy without the last two bytes, e.g. 18 bytes become 16; null and arrays shorter
     * than two bytes come back unchanged.
     */
    public static byte[] trimTrailingCrc(byte[] bytes) {
        if(bytes != null && bytes.length >= 2) {
            bytes = Arrays.copyOf(bytes, bytes.length - 2);
        }

        return bytes;
    }

    /**
     * Converts a base-10 number to arraySize bytes, high byte first, by left-padding its hex form
     * to arraySize*2 digits: "300" is 12c, padded to 012c, giving 0x01 0x2C. When the hex form is
     * longer, no padding is added and only its leading digits are read, so "70000" (11170) gives
     * 0x11 0x17. Non-numeric input throws NumberFormatException.
     */
    public static byte[] decimalToBytes(String decimal, int arraySize){
        byte[] bytes = new byte[arraySize];
        long orderId = Long.valueOf(decimal, 10);
        String strOrderId = Long.toHexString(orderId);
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < (arraySize*2) - strOrderId.length(); i++){
            sb.append("0");
        }
        sb.append(strOrderId);

        int index = 0;
        for(int i = 0; i < arraySize; i++){
            String temp = sb.substring(index, index + 2);
            bytes[i] = (byte)Integer.valueOf(temp, 16).intValue();
            index += 2;
        }
        return bytes;
    }

    /**
     * Returns a new array in reverse order and leaves the source unchanged.
     */
    public static byte[] reverseBytes(byte[] src){
        byte[] newBytes = new byte[src.length];
        for(int i = 0; i < src.length; i++){
            newBytes[i] = src[src.length - i - 1];
        }
        return newBytes;
    }
}
