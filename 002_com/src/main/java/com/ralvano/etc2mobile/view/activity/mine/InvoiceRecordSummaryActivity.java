/*
 * Shows a read-only summary of one invoice post taken from the serializable postQueryInfo extra.
 * initData builds label and value pairs from its postInfo, inflates one row per pair into the
 * record_summary LinearLayout, and adds a final clickable row that hands postInfo to
 * InvoiceRecordClickListener. summaryLayout is set in initView and used in initData, so initView
 * has to run first.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.InvoicePostInfo;
import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.data.entity.ViewSimpleItemInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.ArrayList;
import java.util.List;

public class InvoiceRecordSummaryActivity extends BaseActivity {

    /**
     * Holds every summary row; the rows are added in initData.
     */
    private LinearLayout summaryLayout;
    private InvoicePostQueryInfo postQueryInfo;

    /**
     * Inflates one label and value row. Only the row at index 0 shows its top line, so the first
     * row is the only one with that line visible.
     */
    private View createItemView(int index, String title, String context) {
        LayoutInflater mInflater = LayoutInflater.from(mApplication);
        // Because the parent is null, the item XML's root layout attributes are not applied, and
        // addView supplies default params instead.
        View itemView = mInflater.inflate(R.layout.item_invoice_record_summary, null);
        if (index == 0) {
            View view = itemView.findViewById(R.id.top_line);
            view.setVisibility(View.VISIBLE);
        }
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_context = (TextView) itemView.findViewById(R.id.tv_context);
        tv_context.setText(context);
        return itemView;
    }

    /**
     * Builds the trailing detail row from the same item layout: a top margin of space_px_70, a
     * black title, and the top line and icon shown. The value text is set to INVISIBLE rather than
     * GONE, so it still takes up space.
     */
    private View createDetailView(String title) {
        LayoutInflater mInflater = LayoutInflater.from(mApplication);
        View itemView = mInflater.inflate(R.layout.item_invoice_record_summary, null);
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.space_px_70),0, 0);
        itemView.setLayoutParams(layoutParams);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_title.setTextColor(getResources().getColor(R.color.black));
        TextView tv_context = (TextView) itemView.findViewById(R.id.tv_context);
        tv_context.setVisibility(View.INVISIBLE);
        View view = itemView.findViewById(R.id.top_line);
        view.setVisibility(View.VISIBLE);
        View iv_icon = itemView.findViewById(R.id.iv_icon);
        iv_icon.setVisibility(View.VISIBLE);
        return itemView;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invoice_record_summary);
        summaryLayout = (LinearLayout)findViewById(R.id.record_summary);
        MyActionBar myActionBar = (MyActionBar) findViewById(R.id.action_bar);
        myActionBar.setOnActionBarClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstance) {
        // The extra has to be present. Without it postQueryInfo is null and reading postInfo on
        // the next line throws a NullPointerException.
        postQueryInfo = (InvoicePostQueryInfo) getIntent().getSerializableExtra("postQueryInfo");
        InvoicePostInfo postInfo = postQueryInfo.postInfo;
        List<ViewSimpleItemInfo> items = new ArrayList<>();
        items.add(new ViewSimpleItemInfo("申请流水号：", postInfo.post_SERIAL));
        // register_DATE is treated as milliseconds and formatted as a full date and time.
        items.add(new ViewSimpleItemInfo("申请时间：", DateUtils.formatMillisText(postInfo.register_DATE, "yyyy-MM-dd HH:mm:ss")));
        // amount goes through Integer.valueOf into formatCents, so it is taken as a number of
        // cents.
        items.add(new ViewSimpleItemInfo("开票金额 ：", "￥ " + CardUtils.formatCents(Integer.valueOf(postInfo.amount))));
        items.add(new ViewSimpleItemInfo("开票项目：", "代收通行费"));
        // With no courier name, a single placeholder row replaces both courier rows, so the total
        // row count differs by one.
        if (TextUtils.isEmpty(postInfo.courier_NAME)) {
            items.add(new ViewSimpleItemInfo("快递公司：", "暂无快递信息"));
        } else {
            items.add(new ViewSimpleItemInfo("快递公司：", postInfo.courier_NAME));
            items.add(new ViewSimpleItemInfo("快递单号：", postInfo.courier_NO));
        }
        items.add(new ViewSimpleItemInfo("发票抬头：", postInfo.payer_NAME));
        items.add(new ViewSimpleItemInfo("邮寄地址：", postInfo.address));
        items.add(new ViewSimpleItemInfo("收件人：", postInfo.linkman));
        items.add(new ViewSimpleItemInfo("联系电话：", postInfo.telephone_NO));
        // Three post_STATUS codes map to fixed labels, and any other value gets a fallback label.
        switch (postInfo.post_STATUS) {
            case 1301 :
                items.add(new ViewSimpleItemInfo("状态：", "已登记"));
                break;
            case 1302 :
                items.add(new ViewSimpleItemInfo("状态：", "已开票"));
                break;
            case 1305 :
                items.add(new ViewSimpleItemInfo("状态：", "无效记录"));
                break;
            default:
                items.add(new ViewSimpleItemInfo("状态：", "暂无"));
                break;
        }
        items.add(new ViewSimpleItemInfo("账号：", postInfo.account_NO));
        items.add(new ViewSimpleItemInfo("卡号：", postInfo.card_NO));
        // The index tells createItemView which row shows its top line.
        for (int i = 0; i < items.size(); i++) {
            summaryLayout.addView(createItemView(i, items.get(i).title, items.get(i).state));
        }
        View detailItem = createDetailView("开票明细");
        // The click listener is given postInfo, not the whole postQueryInfo.
        detailItem.setOnClickListener(new InvoiceRecordClickListener(this, postInfo));
        summaryLayout.addView(detailItem);
    }
}
