/*
 * Receives the load proof and initialization data read by readCardForLoad and wraps them in the
 * info object, which already holds the base info and balance. It then passes that object to
 * submitLoadRecord, and read errors send message 101 with a text.
 */
package com.ralvano.etc2mobile.util;

import android.os.Handler;

import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;
import com.ralvano.etc2mobile.data.entity.SuTongCardInfo;

class ReadProveCallback extends ResultHandler {
    final SmartCardHelper helper;
    final Handler handler;
    final SuTongCardInfo info;

    ReadProveCallback(SmartCardHelper helper, Handler handler, SuTongCardInfo info) {
        this.helper = helper;
        this.handler = handler;
        this.info = info;
    }

    @Override
    protected void onCode(int errorCode) {
        SmartCardHelper.sendMessage(handler, 101, SmartCardHelper.getErrorMessage(errorCode));
    }

    @Override
    protected void onResult(ResultStore resultStore) {
        // Both fields must be set before submitLoadRecord runs, because it reads tac and isss from
        // them.
        info.cardTransactionProve = new SuTongCardInfo.CardTransactionProve(resultStore.getItem(CardDataType.TRANSACTION_PROVE_FOR_LOAD));
        info.cardInitializeForLoad = new SuTongCardInfo.CardInitializeForLoad(resultStore.getItem(CardDataType.INITIALIZE_FOR_LOAD));
        helper.submitLoadRecord(handler, info);
    }
}
