/*
 * Shows orders in item_order_list rows with a status label and icon, the applicant, the order
 * number and the creation date, and lets at most one row be expanded. toggleExpanded records the
 * expanded position and refreshes the list, and getView then draws that row with its extra panel
 * open. Taps on the expand, delete and edit icons become numeric flags, which go to the listener
 * set through setOnItemContentClickListener.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.DateFormatUtil;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

import java.util.Date;

public class OrderAdapter extends BaseListAdapter<OrderInfo> {

	/**
	 * Position of the single expanded row, or -1 when none is expanded.
	 */
	private int expandedPosition = -1;
	
	public class OrderViewHolder {
	
		/** 订单状态图标 */
		public ImageView stateIcon;
		/** 展开窗口 */
		public ImageView expandIcon;
		/** 删除订单 */
		public ImageView deleteIcon;
		/** 修改订单 */
		public ImageView editIcon;
		/** 订单状态 */
		public TextView stateText;
		/** 预约信息*/
		public TextView appointmentText;
		/** 办理人 */
		public TextView nameText;
		/** 订单号 */
		public TextView numberText;
		/** 生成日期 */
		public TextView timeText;
		/** 分割线*/
		public View divider;
		/** 弹出窗口 */
		public LinearLayout extraLayout;
		
		public OrderViewHolder(View root) {
			stateIcon = (ImageView) root.findViewById(R.id.iv_order_state);
			expandIcon = (ImageView) root.findViewById(R.id.iv_order_expand);
			deleteIcon = (ImageView) root.findViewById(R.id.iv_order_delete);
			editIcon = (ImageView) root.findViewById(R.id.iv_order_edit);
			stateText = (TextView) root.findViewById(R.id.tv_order_text_state);
			appointmentText = (TextView) root.findViewById(R.id.tv_appointment);
			nameText = (TextView) root.findViewById(R.id.tv_order_name);
			numberText = (TextView) root.findViewById(R.id.tv_order_number);
			timeText = (TextView) root.findViewById(R.id.tv_order_time);
			extraLayout = (LinearLayout) root.findViewById(R.id.ll_order_tanchu);
			divider = root.findViewById(R.id.view_line);
		}
	}
	
	/**
	 * Tapping the expanded row again collapses it, and any other position replaces it: with 2
	 * expanded, toggling 5 gives 5 and toggling 5 again gives -1. notifyDataSetChanged rebinds the
	 * rows so the change shows.
	 */
	public void toggleExpanded(int position){
		if(expandedPosition != position){
			expandedPosition = position;
		}else{
			expandedPosition = -1;
		}
		notifyDataSetChanged();
	}
	
	public interface OnItemContentClickListener{
		/**
		 * clickFlag is 0 for expand, 1 for delete and 2 for edit.
		 */
		void onItemContentClick(int position, int clickFlag);
	}
	
	private OnItemContentClickListener listener;
	
	public void setOnItemContentClickListener(OnItemContentClickListener listener){
		this.listener = listener;
	}
	
	public class ItemActionClickListener implements View.OnClickListener{
		private int position;
		public ItemActionClickListener(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// Clicks are dropped while no listener is set, and views with other ids are ignored.
			if(listener != null){
				switch (v.getId()) {
				case R.id.iv_order_expand:
					listener.onItemContentClick(position, 0);
					break;
				case R.id.iv_order_delete:
					listener.onItemContentClick(position, 1);
					break;
				case R.id.iv_order_edit:
					listener.onItemContentClick(position, 2);
					break;
				default:
					break;
				}
			}
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_order_list, null);
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		
		String state = "未知";
		int iconRes = R.drawable.icon_order_unsubmit;
		OrderInfo info = getItems().get(position);
		// Reset first because a recycled row may have shown it; only status 1 turns it back on.
		holder.appointmentText.setVisibility(View.GONE);
		// Label and icon start as the unknown label and the unsubmitted icon. Statuses 0 and 2
		// show both edit and delete, while 1 and 3 show delete only.
		switch (info.audit_info_status) {
		case 0:	//未提交
			state = "未提交";
			//--标识只有未提交的与审核失败的订单可编辑
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.editIcon.setVisibility(View.VISIBLE);
			break;
		case 1: //审核成功
			state = "审核成功";
			iconRes = R.drawable.icon_order_passed;
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.editIcon.setVisibility(View.GONE);
			holder.appointmentText.setVisibility(View.VISIBLE);
			break;
		case 2: //审核失败
			state = "审核失败";
			iconRes = R.drawable.icon_order_failed;
			//--标识只有未提交的与审核失败的订单可编辑
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.editIcon.setVisibility(View.VISIBLE);
			break;
		case 3:	//审核中
			state = "审核中";
			iconRes = R.drawable.icon_order_running;
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.editIcon.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		holder.stateText.setText(state);
		holder.stateIcon.setImageResource(iconRes);
		//信息加上前缀
		holder.nameText.setText("办理人：" + info.transactor);
		holder.numberText.setText("订单号：" + info.order_no);
		// create_time is used as epoch milliseconds for the Date.
		holder.timeText.setText("生成日期：" +  DateFormatUtil.formatDate(new Date(info.create_time)));
		
		// The expanded row hides its divider and shows the extra panel with the other arrow image.
		// All other rows get the reverse, which undoes any recycled expanded state.
		if(position == expandedPosition){
			holder.divider.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.VISIBLE);
			holder.expandIcon.setImageResource(R.drawable.zxbl_2);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
			holder.extraLayout.setVisibility(View.GONE);
			holder.expandIcon.setImageResource(R.drawable.zxbl__);
		}
		
		// A new listener per bind carries the current position, so a recycled row never reports
		// the position it had before.
		ItemActionClickListener actionListener = new ItemActionClickListener(position);
		holder.expandIcon.setOnClickListener(actionListener);
		holder.deleteIcon.setOnClickListener(actionListener);
		holder.editIcon.setOnClickListener(actionListener);
		
		return convertView;
	}
	
}
