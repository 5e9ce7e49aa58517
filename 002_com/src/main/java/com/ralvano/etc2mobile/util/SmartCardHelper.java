/*
 * Drives two card-loading flows through the card reader client and the server, and reports the
 * results as Handler messages. In the first, readCardInfo reads base info and balance,
 * ReadBalanceCallback checks the card, readCardForLoad reads the proof and initialization data,
 * submitLoadRecord posts them, and LoadResponseCallback loads amount1. In the second,
 * readCardForRecharge reads all four items at once, ReadCardForRechargeCallback checks the card
 * number, submitLoadRecordFromInit posts the record, and LoadBalanceResponseCallback calls
 * processLoad. The handler and the SuTongCardInfo built from the first read are passed along the
 * chain of callbacks.
 */
package com.ralvano.etc2mobile.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alverio.client.CardDataType;
import com.alverio.client.SmartCardClient;
import com.card.reader.util.AmountUtil;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.AccountOperationResponse;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class SmartCardHelper {

    /**
     * Package-private so that LoadResponseCallback can build its SuTongCardLoader from it; it also
     * serves the loaders and HTTP helpers made here.
     */
    Activity activity;

    public SmartCardHelper(Activity activity) {
        this.activity = activity;
    }

    public static String getErrorMessage(int errorCode) {
        // Any code not listed below, such as 0 or 0xaa05, keeps this default, which has the same
        // text as 0xaa03.
        String errorMessage = "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！";
        switch (errorCode) {
            case 0xaa01:
                errorMessage = "请打开NFC开关！";
                break;
            case 0xaa02:
                errorMessage = "读卡失败，请检查卡片是否放置正确！";
                break;
            case 0xaa03:
                errorMessage = "读卡失败，请检查卡片是否放置正确或读卡器连接是否正确！";
                break;
            case 0xaa04:
                errorMessage = "没有可用的读写卡工具！";
                break;
        }
        return errorMessage;
    }

    /**
     * info must already hold the base info and balance; ReadProveCallback adds the proof and
     * initialization data.
     */
    void readCardForLoad(Handler handler, SuTongCardInfo info) {
        SmartCardClient.submitCardData(new ReadProveCallback(this, handler, info),
                CardDataType.TRANSACTION_PROVE_FOR_LOAD, CardDataType.INITIALIZE_FOR_LOAD);
    }

    /**
     * Loads at most one amount per call. When amount1 loads, LoadResultCallback adds it to the
     * balance and calls back with amount1 0, the remaining amount2 and isFirst true, so a positive
     * amount2 is loaded next. Example: amount1 200 and amount2 300 load 200 and then 300.
     */
    final void processLoad(Handler handler, SuTongCardInfo info, int amount1, int amount2,
                           boolean isFirst) {
        if (amount1 > 0) {
            // Example: a balance of 999900 plus 200 makes 1000100, which is over 999999, so 104 is
            // sent and nothing is loaded.
            if (amount1 + info.cardBalance.f_cardBalance > 999999L) {
                sendMessage(handler, 104, "卡内余额与圈存金额之和大于电子钱包限额9999.99元！");
            } else {
                new SuTongCardLoader(activity).loadCard(AmountUtil.encodeAmount(amount1), "",
                        new LoadResultCallback(this, handler, info, amount1, amount2));
            }
        } else if (amount2 > 0) {
            if (amount2 + info.cardBalance.f_cardBalance > 999999L) {
                sendMessage(handler, 104, "卡内余额与圈存金额之和大于电子钱包限额9999.99元！");
            } else {
                new SuTongCardLoader(activity).loadCard(AmountUtil.encodeAmount(amount2), "", new LoadBalanceCallback(this, info, amount1, amount2, handler));
            }
        } else if (isFirst) {
            Bundle bundle = new Bundle();
            bundle.putString("cardNumber", info.file0015Content.file0015Friendly.cardNumber);
            bundle.putLong("payBalance", amount1 + amount2);
            bundle.putLong("cardBalance", info.cardBalance.f_cardBalance);
            sendMessage(handler, 105, bundle);
        } else {
            sendMessage(handler, 104, "暂无圈存金融，请稍后重试！");
        }
    }

    /**
     * Returns a new array in reverse order, e.g. {1, 2, 3} becomes {3, 2, 1}; the input is left as
     * it is, and an empty array gives an empty one.
     */
    private static byte[] reverseBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - i - 1];
        }
        return result;
    }

    /**
     * Message.obtain returns a pooled Message, so what and obj are set on every call; handler must
     * not be null, and the message is handled on the handler's thread.
     */
    static void sendMessage(Handler handler, int what, Object object) {
        Message message = Message.obtain();
        message.obj = object;
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * Needs the cardInitializeForLoad and cardTransactionProve that ReadProveCallback sets. The
     * JSONObject is only logged; the posted body is jsonStr from Jackson, where lastTAC is a byte
     * array that Jackson writes as Base64, while the log shows it as hex.
     */
    final void submitLoadRecord(Handler handler, SuTongCardInfo info) {
        JSONObject json = new JSONObject();
        String jsonStr = "";
        try {
            // ictsn is isss with its byte order reversed, then turned into a short by ByteUtil.
            json.put("ictsn", ByteUtil.bytesToShort(reverseBytes(info.cardInitializeForLoad.isss)));
            json.put("cardNo", info.file0015Content.file0015Friendly.cardNo);
            json.put("cardNetNo", info.file0015Content.file0015Friendly.cardNetNo);
            json.put("amount", info.cardBalance.f_cardBalance);
            json.put("bankSerial", "");
            json.put("lastTAC", ByteUtils.toHexString(info.cardTransactionProve.tac));
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("ictsn", ByteUtil.bytesToShort(reverseBytes(info.cardInitializeForLoad.isss)));
            obj.put("cardNo", info.file0015Content.file0015Friendly.cardNo);
            obj.put("cardNetNo", info.file0015Content.file0015Friendly.cardNetNo);
            obj.put("amount", info.cardBalance.f_cardBalance);
            obj.put("bankSerial", "");
            obj.put("lastTAC", info.cardTransactionProve.tac);
            // If any put or the serialization throws, the exception is ignored, jsonStr keeps its
            // initial value, and the POST below is still sent.
            jsonStr = new ObjectMapper().writeValueAsString(obj);
        } catch (Exception ignored) {
        }
        Log.i("SmartCardHelper", "json: " + json.toString() + ", jsonStr: " + jsonStr);
        HttpTaskHelper helper = new HttpTaskHelper(activity);
        HttpUtil.RequestParams params = new HttpUtil.RequestParams();
        params.putHeader("cardNo", info.file0015Content.file0015Friendly.cardNo);
        try {
            params.setEntity(new StringEntity(jsonStr), "application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        helper.sendPost(ApiUrls.purseCardInfoUrl, params, new LoadResponseCallback(this, AccountOperationResponse.class, handler, info), false);
    }

    /**
     * Posts the same record as submitLoadRecord, but builds it from the raw arrays that
     * ReadCardForRechargeCallback stores; LoadBalanceResponseCallback receives the reply.
     */
    final void submitLoadRecordFromInit(Handler handler, SuTongCardInfo info) {
        JSONObject json = new JSONObject();
        String jsonStr = "";
        try {
            json.put("ictsn", ByteUtil.bytesToShort(reverseBytes(ByteUtils.copyBytes(info.initializeForLoad, 4, 2))));
            json.put("cardNo", info.file0015Content.file0015Friendly.cardNo);
            json.put("cardNetNo", info.file0015Content.file0015Friendly.cardNetNo);
            json.put("amount", info.cardBalance.f_cardBalance);
            json.put("bankSerial", "");
            // Arrays.copyOfRange takes the four bytes from 4 to 7 of the proof.
            json.put("lastTAC", ByteUtils.toHexString(Arrays.copyOfRange(info.transactionProve, 4, 8)));
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("ictsn", ByteUtil.bytesToShort(reverseBytes(ByteUtils.copyBytes(info.initializeForLoad, 4, 2))));
            obj.put("cardNo", info.file0015Content.file0015Friendly.cardNo);
            obj.put("cardNetNo", info.file0015Content.file0015Friendly.cardNetNo);
            obj.put("amount", info.cardBalance.f_cardBalance);
            obj.put("bankSerial", "");
            obj.put("lastTAC", Arrays.copyOfRange(info.transactionProve, 4, 8));
            jsonStr = new ObjectMapper().writeValueAsString(obj);
        } catch (Exception ignored) {
        }
        Log.i("SmartCardHelper", "json: " + json.toString() + ", jsonStr: " + jsonStr);
        HttpTaskHelper helper = new HttpTaskHelper(activity);
        HttpUtil.RequestParams params = new HttpUtil.RequestParams();
        params.putHeader("cardNo", info.file0015Content.file0015Friendly.cardNo);
        try {
            params.setEntity(new StringEntity(jsonStr), "application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        helper.sendPost(ApiUrls.purseCardInfoUrl, params, new LoadBalanceResponseCallback(this, AccountOperationResponse.class, handler, info), false);
    }

    /**
     * Starts the first flow; its messages to handler use what values 101, 102 and 103.
     */
    public void readCardInfo(Handler handler) {
        SmartCardClient.submitCardData(new ReadBalanceCallback(this, handler),
                CardDataType.CARD_BASE_INFO, CardDataType.CARD_BALANCE);
    }

    /**
     * Starts the second flow for a card expected to carry cardNumber; the messages it leads to in
     * the code here use 104, with 105 from processLoad.
     */
    public void readCardForRecharge(Handler handler, String cardNumber) {
        SmartCardClient.submitCardData(new ReadCardForRechargeCallback(this, handler, cardNumber),
                CardDataType.CARD_BASE_INFO, CardDataType.CARD_BALANCE,
                CardDataType.TRANSACTION_PROVE_FOR_LOAD, CardDataType.INITIALIZE_FOR_LOAD);
    }
}
