/*
 * Binds monthly statement entries into item_month_statement rows. Header fields come from one
 * shared MonthStatementData set through setStatement, and each row's figures come from its
 * MonthStatementInfo. statType picks which labelled amounts are built into an ordered map, and
 * bindSummaryRows pours that map into seven fixed row slots. For types 0 and 1 the row also shows
 * pass and parking briefing links, whose listeners open MonthStatementBriefingActivity for that
 * month. setStatement must be called with non-null data before rows are bound, and getView stores
 * the parent's context before it builds a holder.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.MonthStatementData;
import com.ralvano.etc2mobile.data.entity.MonthStatementInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 月结单列表适配器
 */
public class MonthStatementAdapter extends BaseListAdapter<MonthStatementInfo> {
    /**
     * One label/value line of the summary; its three views are found by a runtime id lookup.
     */
    public class StatementRowHolder{
        public LinearLayout rowLayout;
        public TextView rowTitleView;
        public TextView rowContentView;
    }
    public class MonthStatementViewHolder{
        public TextView dateView;//日期
        public TextView userNameView;//用户姓名
        public TextView userNoView;//用户ID
        public TextView accountNoView;//账号
        public TextView cardNumberView;//卡号
        public List<StatementRowHolder> rows;
        public LinearLayout briefingLayout;
        public LinearLayout passLayout;
        public LinearLayout parkLayout;
        public MonthStatementViewHolder(View convertView){
            dateView=(TextView)convertView.findViewById(R.id.tv_date);
            userNameView=(TextView)convertView.findViewById(R.id.tv_user_name);
            userNoView=(TextView)convertView.findViewById(R.id.tv_user_no);
            accountNoView=(TextView)convertView.findViewById(R.id.tv_account_no);
            cardNumberView=(TextView)convertView.findViewById(R.id.text_card_number);
            rows=new ArrayList<StatementRowHolder>();
            // Resolves the ids ll_item0 to ll_item6 and the matching tv_title and tv_context ids
            // by name through the context field, so that field must already hold the parent's
            // context; a name absent from the resources yields id 0.
            for(int i=0;i<7;i++){
                StatementRowHolder row=new StatementRowHolder();
                int id=context.getResources().getIdentifier("ll_item"+i, "id", context.getPackageName());
                row.rowLayout=(LinearLayout)convertView.findViewById(id);
                id=context.getResources().getIdentifier("tv_title"+i, "id", context.getPackageName());
                row.rowTitleView=(TextView)convertView.findViewById(id);
                id=context.getResources().getIdentifier("tv_context"+i, "id", context.getPackageName());
                row.rowContentView=(TextView)convertView.findViewById(id);
                rows.add(row);
            }
            briefingLayout=(LinearLayout)convertView.findViewById(R.id.ll_briefing);
            passLayout=(LinearLayout)convertView.findViewById(R.id.ll_briefing_pass);
            parkLayout=(LinearLayout)convertView.findViewById(R.id.ll_briefing_park);
        }
    }

    /**
     * Values 2 (road fee and parking spending only) and any other value (pass and parking counts
     * and amounts) are handled too, per the branches in getView.
     */
    private int statType;//0表示路费统计，1表示账户统计
    private Context context;
    /**
     * Shared header data for every row; setStatement keeps the previous value when given null.
     */
    private MonthStatementData statementData;

    /**
     * 绑定账单细节
     * @param holder
     * @param summary
     */
    private void bindSummaryRows(MonthStatementViewHolder holder,LinkedHashMap<String, String> summary){
        // Fills slots in the map's insertion order and hides the rest, which a recycled row may
        // have shown. The map must hold at most seven entries or rows.get throws
        // IndexOutOfBoundsException; statType 2, for example, fills slots 0 and 1 and hides 2 to
        // 6.
        int i=0;
        for (Map.Entry<String, String> row:summary.entrySet()){
            holder.rows.get(i).rowLayout.setVisibility(View.VISIBLE);
            holder.rows.get(i).rowTitleView.setText(row.getKey());
            holder.rows.get(i).rowContentView.setText(row.getValue());
            i++;
        }
        for(;i<holder.rows.size();i++){
            holder.rows.get(i).rowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置月结单相关信息
     * @param statType
     * @param statementData
     */
    public void setStatement(int statType,MonthStatementData statementData){
        // statType is always replaced, and neither change refreshes the list; callers must notify
        // separately.
        this.statType=statType;
        if(statementData!=null){
            this.statementData=statementData;
        }
    }


    @Override
    public View getView( int position,  View convertView,  ViewGroup parent) {
        MonthStatementViewHolder holder;
        // Assigned before the holder is created because the holder constructor resolves row ids
        // through this field.
        context=parent.getContext();
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_month_statement, null);
            holder=new MonthStatementViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MonthStatementViewHolder)convertView.getTag();
        }
        MonthStatementInfo info = getItems().get(position);
        // statDate is read as four year characters followed by the month, so ABCDEF becomes
        // ABCD年EF月; a value shorter than four characters throws.
        String dateText=info.statDate.substring(0,4)+"年"+info.statDate.substring(4)+"月";
        holder.dateView.setText(dateText);
        holder.userNoView.setText(statementData.userNo);
        holder.userNameView.setText(statementData.userName);
        holder.accountNoView.setText(statementData.accountNo);
        holder.cardNumberView.setText(statementData.cardNo);
        // LinkedHashMap keeps rows in put order; keys must differ, since a repeated label would
        // overwrite an entry and drop a row.
        LinkedHashMap<String,String> summary=new LinkedHashMap<String,String>();
        boolean hasBriefing=true;
        if(statType==0){
            summary.put("路费收入：", "￥ "+CardUtils.formatAmount(info.income)+"元");
            summary.put("路费回补：", "￥ "+CardUtils.formatAmount(info.refill)+"元");
            summary.put("路费支出：", "￥ "+CardUtils.formatAmount(info.pay)+"元");
            summary.put("路费退费：", "￥ "+CardUtils.formatAmount(info.refund)+"元");
            summary.put("停车费支出：", "￥ "+CardUtils.formatAmount(info.specialPay)+"元");
        }else if(statType==1){
            summary.put("期初余额：","￥ "+CardUtils.formatAmount(info.prevBalance)+"元");
            summary.put("路费收入：", "￥ "+CardUtils.formatAmount(info.income)+"元");
            summary.put("路费回补：", "￥ "+CardUtils.formatAmount(info.refill)+"元");
            summary.put("路费支出：", "￥ "+CardUtils.formatAmount(info.pay)+"元");
            summary.put("路费退费：", "￥ "+CardUtils.formatAmount(info.refund)+"元");
            summary.put("期末余额：","￥ "+CardUtils.formatAmount( info.endBalance)+"元");
        }else if(statType==2){
            summary.put("路费支出：", "￥ "+CardUtils.formatAmount(info.pay)+"元");
            summary.put("停车费支出：", "￥ "+CardUtils.formatAmount(info.specialPay)+"元");
            hasBriefing=false;
        }else{
            summary.put("通行次数：", info.passTransNum+"次");
            summary.put("通行金额：", "￥ "+CardUtils.formatAmount(info.passTransCash)+"元");
            summary.put("停车次数：", info.stopTransNum+"次");
            summary.put("停车金额：", "￥ "+CardUtils.formatAmount(info.stopTransCash)+"元");
            hasBriefing=false;
        }
        bindSummaryRows(holder,summary);
        //如果是路费收入或账户统计，则添加查看通行简报、停车简报
        if(hasBriefing){
            holder.briefingLayout.setVisibility(View.VISIBLE);
            holder.parkLayout.setOnClickListener(new ParkBriefingClickListener(this,parent,dateText,info));
            holder.passLayout.setOnClickListener(new PassBriefingClickListener(this,parent,dateText,info));
        }else{
            holder.briefingLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
}
