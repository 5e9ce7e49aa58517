/*
 * Lists postal addresses in item_post_address rows and marks the default address. In selectable
 * mode each row shows a checked or unchecked icon, depending on whether its id equals currentId;
 * with selection off every row shows an arrow instead. setSelectable refreshes the list itself but
 * setCurrentId does not, so callers must refresh after changing the selection.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;

/**
 * 邮寄地址适配器
 */
public class PostAddressAdapter extends BaseListAdapter<PostAddressInfo> {

	public class PostAddressViewHolder {
		TextView addressText;//地址
		TextView postCodeText;//邮编
		TextView linkmanText;//联系人
		TextView mobileText;//手机号
		ImageView defaultFlag;//默认图标
		ImageView actionFlag;//选中,未选中,或者箭头图标
	}
	
	/**
	 * Compared against each address id through info.id.equals, so a null currentId checks no row,
	 * while a null address id throws.
	 */
	private String currentId;//当前选中项
	private boolean selectable = true;//是否可选择
	
	/**
	 * 设置当前选中项
	 */
	public void setCurrentId(String currentId){
		this.currentId = currentId;
	}
	
	/**
	 * 设置项是否可以选择
	 */
	public void setSelectable(boolean selectable){
		this.selectable = selectable;
		notifyDataSetChanged();
	}
	
	/**
	 * 项是否可以选择
	 */
	public boolean getSelectable(){
		return this.selectable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostAddressViewHolder holder;
		if (convertView == null) {
			holder = new PostAddressViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.item_post_address, null);
			holder.addressText = (TextView) convertView.findViewById(R.id.text_post_address);
			holder.postCodeText = (TextView) convertView.findViewById(R.id.text_post_code);
			holder.linkmanText = (TextView) convertView.findViewById(R.id.text_linkman);
			holder.mobileText = (TextView) convertView.findViewById(R.id.text_mobile_no);
			holder.actionFlag = (ImageView) convertView.findViewById(R.id.image_action_flag);
			holder.defaultFlag = (ImageView) convertView.findViewById(R.id.image_default_flag);
			convertView.setTag(holder);
		} else {
			holder = (PostAddressViewHolder) convertView.getTag();
		}
		PostAddressInfo info = getItems().get(position);
		holder.addressText.setText(info.address);
		holder.postCodeText.setText(info.postCode);
		holder.linkmanText.setText(info.linkman);
		holder.mobileText.setText(info.telephoneNo);
		
		if (info.is_default) {
			holder.defaultFlag.setImageResource(R.drawable.image_address_default);
		} else {
			// Clearing the image matters because a recycled row may still show the default marker.
			holder.defaultFlag.setImageDrawable(null);
		}
		
		int img;
		// When selectable, the row whose id matches currentId gets the checked icon and the other
		// rows get the unchecked one; when not selectable, every row gets the arrow whatever
		// currentId holds.
		if (selectable) {
			if (info.id.equals(currentId)) {
				img = R.drawable.icon_checked_green;
			} else {
				img = R.drawable.icon_unchecked_green;
			}
		} else {
			img = R.drawable.icon_arrow_right;
		}
		holder.actionFlag.setImageResource(img);
		return convertView;
	}

}
