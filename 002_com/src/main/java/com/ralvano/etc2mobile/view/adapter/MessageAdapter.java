/*
 * Binds message entries into item_message_list rows and caches the child views in a holder kept in
 * the row's tag. Every row gets the same fixed title and notice icon; only the time and the
 * content text come from the message itself.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.MessageInfo;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DateUtils;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

/**
 * 消息列表适配器
 *
 */
public class MessageAdapter extends BaseListAdapter<MessageInfo> {
	/**
	 * Holds the four child views, looked up once per inflated row, so recycled rows skip
	 * findViewById.
	 */
	class MessageViewHolder{
		public ImageView categoryIcon;//消息类别图像
		public TextView titleView;//消息的标题
		public TextView dateView;//消息的时间
		public TextView contentView;//消息的内容
		public MessageViewHolder(View convertView){
			categoryIcon=(ImageView)convertView.findViewById(R.id.iv_msg_category);
			titleView=(TextView)convertView.findViewById(R.id.tv_msg_title);
			dateView=(TextView)convertView.findViewById(R.id.tv_msg_date);
			contentView=(TextView)convertView.findViewById(R.id.tv_msg_content);
		}

	}

	@Override
	public View getView( int position,  View convertView,  ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.item_message_list, null);
			holder=new MessageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder)convertView.getTag();
		}
		MessageInfo info = getItems().get(position);
		// Walks info.message.title.des, so every link in that chain must be non-null or binding
		// throws NullPointerException.
		MessageInfo.MessageDetail des=info.message.title.des;
		holder.titleView.setText("公司公告");
		holder.categoryIcon.setImageResource(R.drawable.icon_my_message_notice);
		holder.dateView.setText(CardUtils.formatChineseDate(info.lastModifytime));
		holder.dateView.setText(DateUtils.formatMillisText(info.lastModifytime, "yyyy-MM-dd HH:mm"));
		holder.contentView.setText(des.s);
		return convertView;
	}


}
