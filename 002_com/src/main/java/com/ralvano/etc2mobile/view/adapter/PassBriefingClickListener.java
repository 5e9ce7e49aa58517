/*
 * Click handler for a statement row's pass briefing link. It opens MonthStatementBriefingActivity
 * with the row's formatted and raw statement month and style 0, the only mode value
 * MonthStatementBriefingAdapter treats as pass figures. FLAG_ACTIVITY_NEW_TASK lets startActivity
 * work from the parent's context even when that context is not an Activity.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ralvano.etc2mobile.data.entity.MonthStatementInfo;
import com.ralvano.etc2mobile.view.activity.service.MonthStatementBriefingActivity;

class PassBriefingClickListener implements View.OnClickListener{
    final MonthStatementAdapter adapter;
    final ViewGroup parent;
    final String dateText;
    final MonthStatementInfo info;
    PassBriefingClickListener(MonthStatementAdapter adapter,ViewGroup parent,String dateText,MonthStatementInfo info){
        this.adapter=adapter;
        this.parent=parent;
        this.dateText=dateText;
        this.info=info;
    }
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(parent.getContext(),MonthStatementBriefingActivity.class);
        intent.putExtra("formatStatDate", dateText);
        intent.putExtra("statDate", info.statDate);
        intent.putExtra("style", 0);//0为查看通行简报
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        parent.getContext().startActivity(intent);
    }
}
