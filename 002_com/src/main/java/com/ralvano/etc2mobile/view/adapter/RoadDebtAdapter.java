/*
 * Binds road-debt orders into item_road_debt_list rows that show the deal number, plate number,
 * amount with a yuan suffix and creation date. Each bind creates one RoadDebtClickListener holding
 * that row's order and attaches it to both the row group and the delete view. A click forwards the
 * order to the listener set through setListener, with type 0 for the row and 1 for delete.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.RoadDebtOrderInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

public class RoadDebtAdapter extends BaseListAdapter<RoadDebtOrderInfo> {

    /**
     * May be null; clicks are then dropped.
     */
    private OnRoadDebtItemClickListener listener;

    public void setListener(OnRoadDebtItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRoadDebtItemClickListener {
        void onRoadDebtItemClick(RoadDebtOrderInfo item, int type);  //0是点击订单，1是删除
    }

    public class RoadDebtClickListener implements View.OnClickListener {

        private RoadDebtOrderInfo item;

        public RoadDebtClickListener(RoadDebtOrderInfo item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // With no listener set, any click is ignored. Ids other than the row group and the
            // delete view match neither case, so nothing is reported for them.
            if (RoadDebtAdapter.this.listener != null) {
                switch (view.getId()) {
                    case R.id.group_road_debt:
                        RoadDebtAdapter.this.listener.onRoadDebtItemClick(item, 0);  //点击一项，打开
                        break;
                    case R.id.text_delete:
                        RoadDebtAdapter.this.listener.onRoadDebtItemClick(item, 1);  //点击删除
                        break;
                }
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoadDebtViewHolder mHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_road_debt_list, null);
            mHolder = new RoadDebtViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (RoadDebtViewHolder) convertView.getTag();
        }
        // getItem returns null for positions at or past the list end, so the field reads below
        // need an in-range position.
        RoadDebtOrderInfo item = getItem(position);
        mHolder.dealNoText.setText(item.roadDebt.dealNo);
        mHolder.carNoText.setText(item.roadDebt.cardPlateNumber);
        // debtPrice is formatted by CardUtils.formatCents before the yuan suffix is appended.
        mHolder.debtPriceText.setText(CardUtils.formatCents(item.roadDebt.debtPrice) + "元");
        // createtime is formatted as a date only, such as 2020-01-31.
        mHolder.createDateText.setText(DateUtils.formatMillisText(item.createtime, "yyyy-MM-dd"));
        // Each bind replaces the listeners left from the view's previous item, so a recycled row
        // reports its current order.
        RoadDebtClickListener listener = new RoadDebtClickListener(item);
        mHolder.groupView.setOnClickListener(listener);
        mHolder.deleteView.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Holds the six child views looked up once per inflated row, so a rebind needs no findViewById
     * calls.
     */
    class RoadDebtViewHolder {

        public TextView dealNoText;

        public TextView carNoText;

        public TextView debtPriceText;

        public TextView createDateText;

        public View groupView;

        public View deleteView;

        public RoadDebtViewHolder(View view) {
            this.dealNoText = (TextView) view.findViewById(R.id.text_deal_no);
            this.carNoText = (TextView) view.findViewById(R.id.text_car_no);
            this.debtPriceText = (TextView) view.findViewById(R.id.text_debt_price);
            this.createDateText = (TextView) view.findViewById(R.id.text_create_date);
            this.groupView = view.findViewById(R.id.group_road_debt);
            this.deleteView = view.findViewById(R.id.text_delete);
        }

    }

}
