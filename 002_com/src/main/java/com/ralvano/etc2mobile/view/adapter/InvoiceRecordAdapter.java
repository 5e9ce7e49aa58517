/*
 * List adapter for invoice recharge records, drawn with the same item_invoice_details layout and
 * fields as InvoiceDetailAdapter. Here the holder finds its views in its constructor, and the date
 * is formatted through DateUtils.formatMillis. Each row shows the serial number, the amount
 * formatted from cents, the date, the card number and a channel label.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.InvoiceAskRechargeInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

public class InvoiceRecordAdapter extends BaseListAdapter<InvoiceAskRechargeInfo> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceRecordHolder holder = null;
        // Only null is checked, so a recycled row is assumed to carry an InvoiceRecordHolder tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_invoice_details, null);
            holder = new InvoiceRecordHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceRecordHolder) convertView.getTag();
        }
        InvoiceAskRechargeInfo info = getItems().get(position);
        holder.orderIdText.setText(String.valueOf(info.serialNo));
        holder.amountText.setText(CardUtils.formatCents(info.amount));
        // operationTime is read as epoch milliseconds and rendered as yyyy-MM-dd.
        holder.timeText.setText(DateUtils.formatMillis(Long.valueOf(info.operationTime), "yyyy-MM-dd"));
        holder.cardNumText.setText(info.cardNo);

        // Known channel codes 100, 101, 200, 201 and 202 map to fixed labels; every other value
        // shows 未知.
        if(info.rechargeWay == 100){
            holder.chargeTypeText.setText("线下营业厅");
        }else if(info.rechargeWay == 101){
            holder.chargeTypeText.setText("速通内部营业厅");
        }else if(info.rechargeWay == 200) {
            holder.chargeTypeText.setText("互联网（包括手机及网站端）");
        }else if(info.rechargeWay == 201){
            holder.chargeTypeText.setText("手机App");
        }else if(info.rechargeWay == 202){
            holder.chargeTypeText.setText("网站");
        }else {
            holder.chargeTypeText.setText("未知");
        }
        return convertView;
    }

    /**
     * Caches the row's five text views so reused rows skip findViewById.
     */
    public class InvoiceRecordHolder {
        TextView orderIdText;
        TextView amountText;
        TextView timeText;
        TextView cardNumText;
        TextView chargeTypeText;

        public InvoiceRecordHolder(View view) {
            orderIdText = (TextView) view.findViewById(R.id.tv_invoice_order_id);
            amountText = (TextView) view.findViewById(R.id.tv_invoice_amount);
            timeText = (TextView) view.findViewById(R.id.tv_invoice_time);
            cardNumText = (TextView) view.findViewById(R.id.tv_invoice_card_num);
            chargeTypeText = (TextView) view.findViewById(R.id.tv_invoice_charge_type);
        }
    }
}
