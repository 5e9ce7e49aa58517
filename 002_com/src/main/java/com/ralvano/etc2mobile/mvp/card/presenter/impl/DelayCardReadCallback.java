/*
 * Validates the card data read for the extension flow and decides whether to contact the server.
 * It rejects cards that fail the type check, cards whose end date is earlier than their open date,
 * and cards judged not yet due. Only otherwise does it pass the base info and the trimmed
 * challenge to sendDelayRequest.
 */
package com.ralvano.etc2mobile.mvp.card.presenter.impl;

import com.ralvano.etc2mobile.data.entity.File0015Content;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.util.SmartCardHelper;
import com.alverio.client.CardDataType;
import com.alverio.client.ResultHandler;
import com.alverio.client.ResultStore;

import java.util.Arrays;
import java.util.Date;

class DelayCardReadCallback extends ResultHandler {
    final DelayCardPresenterImpl presenter;

    DelayCardReadCallback(DelayCardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCode(int result) {
        presenter.onDelayFinished(false, SmartCardHelper.getErrorMessage(result));
    }

    @Override
    protected void onResult(ResultStore results) {
        // With no view, the flow stops silently and only the reading flag is cleared.
        if (presenter.getView() == null) {
            presenter.reading = false;
            return;
        }

        File0015Content info = new File0015Content(results.getItem(CardDataType.CARD_BASE_INFO));
        byte[] rand8Raw = results.getItem(CardDataType.CHALLENGE_NUMBER);
        // The last two bytes of the challenge reply are dropped; for example, a 10-byte reply
        // yields 8 bytes.
        byte[] rand8 = Arrays.copyOf(rand8Raw, rand8Raw.length - 2);

        if (!CardUtils.isTypeTwoOrThreeCard(info.file0015Friendly.cardNumber)) {
            presenter.onDelayFinished(false, "此卡非本系统卡,不能进行卡延期操作！");
            return;
        }

        String endDate = info.file0015Friendly.endTime;
        String openTime = info.file0015Friendly.openTime;

        // The end and open dates are parsed and compared as plain integers.
        if (Integer.parseInt(endDate) < Integer.parseInt(openTime)) {
            presenter.onDelayFinished(false, "卡片有效期非法，请到速通营业厅延期！");
        } else if (Integer.parseInt(endDate) - Integer.parseInt(DateUtils.formatMillis(new Date().getTime(), "yyyyMMdd")) > 1000) {
            presenter.onDelayFinished(false, "您的卡暂时不需要延期,到期日期为\n"
                    + endDate.substring(0, 4) + "年" + endDate.substring(4, 6) + "月" + endDate.substring(6) + "日");
        } else {
            presenter.sendDelayRequest(info, rand8);
        }

    }
}
