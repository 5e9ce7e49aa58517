/*
 * Renders each row of the set-default card list: the selected state of the default marker, a top
 * line, and the formatted card number.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.content.Context;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.mvp.base.adapter.ViewHolder;
import com.ralvano.etc2mobile.util.CardUtils;

import java.util.List;

/**
 * ETC卡列表
 */
class ETCCardSetDefaultAdapter extends SimpleAdapter<ETCCardInfo> {

    final ETCCardSetDefaultActivity activity;

    ETCCardSetDefaultAdapter(ETCCardSetDefaultActivity activity, Context context, int itemLayoutId,
        List<ETCCardInfo> datas) {
        super(context, itemLayoutId, datas);
        this.activity = activity;
    }

    @Override protected void bindViewHolder(ViewHolder holder, ETCCardInfo etcCardInfo) {
        holder.setSelected2(R.id.image_default_status, etcCardInfo.defaultCard);
        // Only position 0 passes true for view_top_line. The card number shown below is cardNetNo
        // and cardNo joined as strings before formatting, so 1101 and 123 give 1101123.
        holder.setVisibility2(R.id.view_top_line, holder.getPosition() == 0);
        // 卡号
        holder.setText2(R.id.text_card_number,
            CardUtils.formatCardNumber(etcCardInfo.cardNetNo + etcCardInfo.cardNo));
    }
}
