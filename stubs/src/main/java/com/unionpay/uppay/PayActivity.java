/*
 * Stand-in for the UnionPay SDK's pay screen (com.unionpay.uppay.PayActivity), a billing service
 * that can't be had. It shows nothing and returns pay_result "cancel", or "success" after
 * notifying the backend when a test made stub.pay.PayProvider answer paid.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stub.pay.PayProvider;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String tn = getIntent().getStringExtra("tn");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean paid = PayProvider.pay(tn);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
                        finish();
                    }
                });
            }
        }).start();
    }
}
