/*
 * List adapter for invoice recharge records. Each row shows the serial number, the amount
 * formatted from cents, the operation date, the card number and a label for the recharge channel
 * code.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.InvoiceAskRechargeInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoiceDetailAdapter extends BaseListAdapter<InvoiceAskRechargeInfo> {
    /**
     * One formatter per adapter, using the default locale and time zone; only the date part of the
     * time is shown.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceDetailHolder holder = null;
        // Views are looked up once when the row is inflated; a recycled row is assumed to carry an
        // InvoiceDetailHolder tag.
        if (convertView == null) {
            holder = new InvoiceDetailHolder();
            convertView = View.inflate(parent.getContext(), R.layout.item_invoice_details, null);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_invoice_order_id);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_invoice_amount);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_invoice_time);
            holder.cardNumText = (TextView) convertView.findViewById(R.id.tv_invoice_card_num);
            holder.chargeTypeText = (TextView) convertView.findViewById(R.id.tv_invoice_charge_type);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceDetailHolder) convertView.getTag();
        }
        InvoiceAskRechargeInfo info = getItems().get(position);
        holder.orderIdText.setText(String.valueOf(info.serialNo));
        holder.amountText.setText(CardUtils.formatCents(info.amount));
        // operationTime is taken as milliseconds since the epoch and shown as yyyy-MM-dd.
        holder.timeText.setText(dateFormat.format(new Date(Long.valueOf(info.operationTime))));
        holder.cardNumText.setText(info.cardNo);

        // Codes 100, 101, 200, 201 and 202 each get a fixed channel label; any other code, such as
        // 0, shows 未知.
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
     * Plain field holder filled inline in getView and stored as the row tag.
     */
    public class InvoiceDetailHolder {
        TextView orderIdText;
        TextView amountText;
        TextView timeText;
        TextView cardNumText;
        TextView chargeTypeText;
    }
}
