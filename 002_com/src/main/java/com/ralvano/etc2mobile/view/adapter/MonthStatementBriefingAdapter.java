/*
 * Lists per-card monthly briefing entries and shows either pass counts and amounts or parking
 * counts and amounts, depending on the mode given at construction. The title appears once, above
 * the first row. Rows reuse a holder kept in the view tag.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.MonthStatementBriefingInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

/**
 * 月结单简报列表适配器
 */
public class MonthStatementBriefingAdapter extends BaseListAdapter<MonthStatementBriefingInfo> {
    public  class BriefingViewHolder{
        public TextView headerText;
        public TextView cardNumberView;
        public TextView totalAmountView;
        public TextView briefingTitleView;
        public TextView briefingContentView;
        public BriefingViewHolder(View convertView){
            headerText =(TextView)convertView.findViewById(R.id.tv_date);
            cardNumberView=(TextView)convertView.findViewById(R.id.text_card_number);
            totalAmountView=(TextView)convertView.findViewById(R.id.tv_total_amount);
            briefingTitleView=(TextView)convertView.findViewById(R.id.tv_briefing_title);
            briefingContentView=(TextView)convertView.findViewById(R.id.tv_briefing_context);
        }
    }

    private String title;//标题
    /**
     * Only 0 selects pass figures; every other value, not just 1, takes the parking branch.
     */
    private int mode;//0表示查看通行简报，1表示查看停车简报

    /**
     * 构造函数
     * @param style
     * @param title
     */
    public MonthStatementBriefingAdapter(int style,String title){
        this.mode=style;
        this.title=title;
    }


    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {
        BriefingViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_month_statement_briefing, null);
            holder=new BriefingViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BriefingViewHolder)convertView.getTag();
        }
        // The header shows only at position 0 and is hidden elsewhere, because a recycled first
        // row would otherwise carry its header into later positions.
        if(position==0){
            holder.headerText.setText(title);
            holder.headerText.setVisibility(View.VISIBLE);
        }else{
            holder.headerText.setVisibility(View.GONE);
        }
        MonthStatementBriefingInfo info= getItems().get(position);
        // The fixed prefix is joined to issuerNum before formatting, so the shown card number is
        // that prefix followed by the issuer number.
        holder.cardNumberView.setText(CardUtils.formatCardNumber("1101"+info.issuerNum));
        if(mode==0){//通行
            holder.briefingTitleView.setText("通行次数：");
            holder.briefingContentView.setText(info.transNum);
            // Amounts go through CardUtils.formatAmount with a space and the yuan unit appended;
            // counts are set unformatted.
            holder.totalAmountView.setText(CardUtils.formatAmount(info.transCash)+" 元");
        }else{//停车
            holder.briefingTitleView.setText("停车次数：");
            holder.briefingContentView.setText(info.stopNum);
            holder.totalAmountView.setText(CardUtils.formatAmount(info.stopCash)+" 元");
        }
        return convertView;
    }

}
