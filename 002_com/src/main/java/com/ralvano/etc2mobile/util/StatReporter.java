/*
 * Sends one card-read outcome to EventTracker under the given event name. The data carries the
 * device model, the reader type and an S or F result, plus each pairing and the full triple joined
 * by underscores. For example, reader "A" on model "M" succeeding gives reader_phone_result
 * "A_M_S".
 */
package com.ralvano.etc2mobile.util;

import android.os.Build;

import analytics.event.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class StatReporter {

    public static void reportCardReadResult(String event, String cardType, boolean success) {
        String result = success ? "S" : "F";

        Map<String, String> data = new HashMap<String, String>();
        data.put("phone", Build.MODEL);
        data.put("reader", cardType);
        data.put("result", result);

        data.put("phone_result", Build.MODEL + "_" + result);
        data.put("reader_phone", cardType + "_" + Build.MODEL);
        data.put("reader_result", cardType + "_" + result);
        data.put("reader_phone_result", cardType + "_" + Build.MODEL + "_" + result);

        EventTracker.onEvent(event, data, 1);
    }
}
