/*
 * Reports the outcome of the amount1 load that LoadResponseCallback starts, reading the card info
 * and handler through that owner. A successful load with money2 at zero sends 102. Every other
 * case sends 103 with money2, payBalance and the card number and balance.
 */
package com.ralvano.etc2mobile.util;

import android.os.Bundle;

class PaymentResultCallback implements SuTongCardLoader.LoadCallback {
    final LoadResponseCallback owner;

    final int money2;
    final Bundle bundle;
    final int money1;

    /**
     * The argument order puts money2 before money1, which matches the call in
     * LoadResponseCallback.
     */
    PaymentResultCallback(LoadResponseCallback owner, int money2, Bundle bundle, int money1) {

        this.owner = owner;
        this.money2 = money2;
        this.bundle = bundle;
        this.money1 = money1;
    }

    @Override
    public void onResult(int errCode, String errMsg) {
        if (errCode == 0) {
            // The card now holds money1 too.
            owner.info.cardBalance.f_cardBalance += money1;
        }
        // Example: with a balance of 1000, money1 200 loaded and money2 300, this sends 103 with
        // cardBalance 1200 and payBalance 300; if the load fails, cardBalance stays 1000.
        if (errCode == 0 && money2 == 0) {
            bundle.putString("cardNumber", owner.info.file0015Content.file0015Friendly.cardNumber);
            bundle.putLong("cardBalance", owner.info.cardBalance.f_cardBalance);
            SmartCardHelper.sendMessage(owner.handler, 102, bundle);
        } else {
            // money1 is added only when its load failed. payBalance is the sum only then, e.g. 500
            // and 300 give 800; otherwise it is money2.
            if (errCode != 0) bundle.putLong("money1", money1);
            bundle.putLong("money2", money2);
            bundle.putLong("payBalance", errCode != 0 ? money1 + money2 : money2);
            bundle.putString("cardNumber", owner.info.file0015Content.file0015Friendly.cardNumber);
            bundle.putLong("cardBalance", owner.info.cardBalance.f_cardBalance);
            SmartCardHelper.sendMessage(owner.handler, 103, bundle);
        }
    }
}
