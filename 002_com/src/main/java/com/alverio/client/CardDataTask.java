/*
 * Reads a series of card data items in one worker run. run opens a CardService session, then
 * readType fetches each requested CardDataType in order and files it in a ResultStore. The first
 * status that is not success is posted to the handler as a code, which ends the task. If every
 * read succeeds and no cancel is seen, the filled store is sent through sendResult. Cancellation
 * is checked before starting, after each successful read, in the exception path and before
 * delivery.
 */
package com.alverio.client;

import com.peltania.apdu.ApduResult;
import com.peltania.apdu.CardService;
import com.peltania.apdu.ServiceFactory;

public class CardDataTask extends AbstractTask {

    private CardDataType[] types;

    @Override
    protected void onCancel() {
    }

    private ResultStore results = new ResultStore();
    private ResultHandler handler;

    public CardDataTask(ResultHandler handler, CardDataType... types) {
        this.types = types;
        this.handler = handler;
    }

    private CardService session;

    /**
     * Stores the payload of one read and returns its status. Single-valued kinds go in as one byte
     * array through put. TRANSACTION_RECORDS, with singal false, stores the whole records list
     * through putList.
     */
    private int readType(CardDataType type) {
        int respCode;
        boolean singal = true;
        ApduResult result = null;
        switch (type) {
            case CARD_BASE_INFO:
                result = session.readBaseInfo();
                break;
            case CARD_BALANCE:
                result = session.getBalance();
                break;
            case CARD_USER_INFO:
                result = session.readUserInfo();
                break;
            case CHALLENGE_NUMBER:
                result = session.readChallengeNumber();
                break;
            case TRANSACTION_RECORDS:
                singal = false;
                result = session.readRecords(10);
                break;
            case TRANSACTION_PROVE_FOR_LOAD:
                result = session.readTransactionProve(2);
                break;
            case INITIALIZE_FOR_LOAD:
                result = session.initializeForLoad((byte)0x01, new byte[4], new byte[6]);
                break;
            default:
        }
        if (singal) {
            results.put(type, ((ApduResult.ItemResult)result).data);
        } else {
            results.putList(type, ((ApduResult.DirResult)result).records);
        }
        // 43523 is reported when no result came back
        respCode = (result == null) ? 43523 : result.status;
        return respCode;
    }

    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }

        try {
            this.session = ServiceFactory.create();

            for (CardDataType type : types) {
                int code = readType(type);
                // 43520 is the success status
                if (code != 43520) {
                    handler.postCode(code);
                    // Setting done makes isDone report true, so TaskHandle.tryRelease can drop the
                    // task on a later submit.
                    done = true;
                    return;
                }
                if (isCancelled())
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The generic failure code is posted only if the task was not cancelled in the
            // meantime, but done is set either way.
            if (!isCancelled()) {
                handler.postCode(43523);
            }
            done = true;
            return;
        }

        if (isCancelled())
            return;

        handler.sendResult(results);
        done = true;

    }

}
