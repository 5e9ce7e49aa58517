/*
 * Stand-in for the Baidu wallet SDK's BaiduPay (com.baidu.paysdk.api), a billing service that
 * can't be had. It shows no cashier: it answers cancelled (statecode 2), or paid (0) after
 * notifying the backend when a test made stub.pay.PayProvider answer paid.
 */
package com.baidu.paysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.pay.PayCallBack;

import java.util.Map;

import stub.pay.PayProvider;

public class BaiduPay {

    private static final BaiduPay instance = new BaiduPay();

    public static BaiduPay getInstance() {
        return instance;
    }

    /** Answers on the main thread, as the SDK does once its cashier closes. */
    public void doPay(Context context, final String orderInfo, final PayCallBack callBack, Map<String, String> extras) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int state = PayProvider.pay(orderInfo) ? 0 : 2;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onPayResult(state, "statecode={" + state + "};order_no="
                                + PayProvider.value(orderInfo, "order_no") + ";notify=");
                    }
                });
            }
        }).start();
    }
}
