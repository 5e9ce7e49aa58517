/*
 * List adapter for the user's ETC cards. Each card row shows the formatted full card number, a
 * card-type label, a balance for one type and a default-card marker. When the session account has
 * userType 1, getCount adds one position past the cards, and getView draws that position as the
 * add-card row.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

public class ETCCardAdapter extends BaseListAdapter<ETCCardInfo> {
    @Override
    public int getCount() {
        // userType 为 1 时末尾追加“添加卡片”项；会话已清空时不加
        return UserSession.accountInfo != null && UserSession.accountInfo.userType == 1 ? super.getCount() + 1 : super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With 3 cards and userType 1, positions 0 to 2 are cards and position 3 is the add row.
        // That row gets no tag, so if it is later recycled for a card, the tag check below
        // inflates a new card layout instead of casting.
        if (position == getItems().size()) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_etc_card_add, parent, false);
        } else {
            ETCCardHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_etc_card_list, null);
                holder = new ETCCardHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ETCCardHolder) convertView.getTag();
            }

            ETCCardInfo card = getItems().get(position);
            // Visibility is set both ways because the row may be recycled from another card.
            if (card.defaultCard) {
                holder.defaultStatusText.setVisibility(View.VISIBLE);
            } else {
                holder.defaultStatusText.setVisibility(View.GONE);
            }

            // The network number and card number are concatenated into the full number that
            // CardUtils checks. A match is labelled 记账卡 and shows the balance, formatted from
            // cents, in 元. Otherwise the row is labelled 储值卡 and the balance is hidden.
            if (CardUtils.isCard23Zero(card.cardNetNo + card.cardNo)) {
                holder.cardTypeText.setText("记账卡");
                holder.balanceText.setVisibility(View.VISIBLE);
                holder.balanceText.setText("余额：" + CardUtils.formatCents(card.balance) + "元");
            } else {
                holder.cardTypeText.setText("储值卡");
                holder.balanceText.setVisibility(View.GONE);
            }

            // The same concatenated number is formatted for display.
            holder.cardNoText.setText(CardUtils.formatCardNumber(card.cardNetNo + card.cardNo));
        }
        return convertView;
    }

    class ETCCardHolder {
        public TextView cardNoText;
        public TextView cardTypeText;
        public TextView balanceText;
        public TextView defaultStatusText;

        public ETCCardHolder(View view) {
            cardNoText = (TextView) view.findViewById(R.id.text_card_no);
            cardTypeText = (TextView) view.findViewById(R.id.text_card_type);
            balanceText = (TextView) view.findViewById(R.id.text_card_balance);
            defaultStatusText = (TextView) view.findViewById(R.id.text_default_status);
        }
    }
}
