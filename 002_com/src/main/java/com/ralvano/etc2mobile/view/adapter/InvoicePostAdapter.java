/*
 * Binds invoice mailing records into item_invoice_record rows and reuses recycled rows through a
 * holder kept in the view tag. Each row shows a mailing status label, then either the courier name
 * and number or a no-courier message. It also shows the amount through CardUtils.formatCents and
 * the registration time as a yyyy-MM-dd date.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.InvoicePostInfo;
import com.ralvano.etc2mobile.data.entity.InvoicePostQueryInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoicePostAdapter extends BaseListAdapter<InvoicePostQueryInfo> {

	public class InvoicePostViewHolder {
		TextView courierName;
		TextView courierNo;
		TextView statusText;
		TextView priceText;
		TextView timeText;
		
		public InvoicePostViewHolder(View convertView) {
			courierName = (TextView) convertView.findViewById(R.id.express_info);
			courierNo = (TextView) convertView.findViewById(R.id.express_order);
			statusText = (TextView) convertView.findViewById(R.id.order_status);
			priceText = (TextView) convertView.findViewById(R.id.order_price);
			timeText = (TextView) convertView.findViewById(R.id.order_time);
		}
		
	}
	
	/**
	 * One formatter per adapter, shared by every row bind.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InvoicePostViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_record, null);
			holder = new InvoicePostViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (InvoicePostViewHolder) convertView.getTag();
		}
		
		// Only the postInfo part of each query record is shown.
		InvoicePostInfo info = getItems().get(position).postInfo;
		//邮寄状态
		if (info.post_STATUS == 1300) {
			holder.statusText.setText("暂无");
		} else if (info.post_STATUS == 1301) {
			holder.statusText.setText("已登记");
		} else if (info.post_STATUS == 1302) {
			holder.statusText.setText("已开票");
		} else if (info.post_STATUS == 1305) {
			holder.statusText.setText("无效记录");
		} else {
			holder.statusText.setText("暂无");
		}
		//快递信息选填，为空则显示 无快递信息
		if (TextUtils.isEmpty(info.courier_NAME)) {
			// Both branches set the text color and the courierNo visibility, since a recycled row
			// may still carry the other branch's state.
			holder.courierName.setTextColor(parent.getResources().getColor(R.color.black44));
			holder.courierNo.setVisibility(View.GONE);
			holder.courierName.setText("暂无快递信息");
		} else {
			holder.courierName.setTextColor(parent.getResources().getColor(R.color.black75));
			holder.courierNo.setVisibility(View.VISIBLE);
			holder.courierName.setText(info.courier_NAME);
			holder.courierNo.setText(info.courier_NO);
		}
		//金额
		holder.priceText.setText("￥ "+CardUtils.formatCents(Integer.valueOf(info.amount)));
		//登记时间,毫秒
		holder.timeText.setText(dateFormat.format(new Date(Long.parseLong(info.register_DATE))));
		return convertView;
	}

}
