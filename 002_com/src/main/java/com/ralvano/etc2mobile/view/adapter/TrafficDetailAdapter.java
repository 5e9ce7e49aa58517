/*
 * Binds traffic records into item_traffic_list rows. Provider "2" gets the parking icon and range
 * label, and any other provider gets the passage ones. A row with a card number fills its six text
 * fields, showing a placeholder for empty values through setTextOrDefault. A row without a card
 * number has all six fields set to empty text. setType only stores the value it is given.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.TrafficDetailInfo;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.math.BigDecimal;

public class TrafficDetailAdapter extends BaseListAdapter<TrafficDetailInfo> {

    private int type;

    public class TrafficViewHolder {

        public TextView carNumberText;

        public TextView enPlazaText;

        public TextView dealTimeText;

        public TextView amountText;

        public TextView rangeLabel;

        public TextView cardNoText;

        public ImageView typeIcon;

        public TextView chargeTimeText;

        public TrafficViewHolder(View view) {
            this.carNumberText = (TextView) view.findViewById(R.id.CarNumber);
            this.enPlazaText = (TextView) view.findViewById(R.id.enPlazaID);
            this.dealTimeText = (TextView) view.findViewById(R.id.dealTime);
            this.amountText = (TextView) view.findViewById(R.id.amount);
            this.rangeLabel = (TextView) view.findViewById(R.id.textView3);
            this.cardNoText = (TextView) view.findViewById(R.id.cardNo);
            typeIcon = (ImageView) view.findViewById(R.id.type_tag);
            chargeTimeText = (TextView) view.findViewById(R.id.changTime);
        }

    }

    /**
     * Null or empty text is replaced by the placeholder, so the field always shows something and
     * never keeps text from a recycled row.
     */
    private void setTextOrDefault(TextView textView, String text) {
        if (!TextUtils.isEmpty(text))
            textView.setText(text);
        else
            textView.setText("没数据");
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrafficViewHolder mHolder;
        // Only a null convertView triggers inflation, so a recycled view is expected to carry a
        // TrafficViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_traffic_list, null);
            mHolder = new TrafficViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (TrafficViewHolder) convertView.getTag();
        }
        TrafficDetailInfo listItemBeen = getItems().get(position);
        // equals is called on provider, so provider must not be null. Both branches set the icon
        // and the label, so a recycled row's previous values are always replaced.
        if (listItemBeen.provider.equals("2")) {
            mHolder.typeIcon.setImageResource(R.drawable.icon_tingche);
            mHolder.rangeLabel.setText("停车区间：");
        } else {
            mHolder.typeIcon.setImageResource(R.drawable.icon_tongxing);
            mHolder.rangeLabel.setText("通行区间：");
        }

        // Rows with no card number skip binding the text fields below and have them cleared
        // instead.
        if (!TextUtils.isEmpty(listItemBeen.cardNo)) {
            // The car number field is filled from plazaID.
            setTextOrDefault(mHolder.carNumberText, listItemBeen.plazaID);
            setTextOrDefault(mHolder.enPlazaText, listItemBeen.enPlazaID + "");
            setTextOrDefault(mHolder.dealTimeText, listItemBeen.dealTimeStr + "");
            // The amount is wrapped in a BigDecimal and rounded half-up to two decimal places
            // before it becomes text, so an amount of 7 shows as 7.00.
            setTextOrDefault(mHolder.amountText, new BigDecimal(listItemBeen.amount).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            setTextOrDefault(mHolder.cardNoText, listItemBeen.cardNo);
            setTextOrDefault(mHolder.chargeTimeText, listItemBeen.chargeTimeStr + "");
        } else {
            mHolder.carNumberText.setText("");
            mHolder.enPlazaText.setText("");
            mHolder.dealTimeText.setText("");
            mHolder.amountText.setText("");
            mHolder.cardNoText.setText("");
            mHolder.chargeTimeText.setText("");
        }
        return convertView;
    }
}
