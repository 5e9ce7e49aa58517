/*
 * Lets the user pick one filter value from a list. TrafficListActivity opens it either for a card
 * (itemType 0) or for a record type (itemType 1). Type entries are built locally, while card
 * entries depend on an authenticated request to the card-account API and are added by
 * showAccountCardInfo. The entry whose state equals the incoming checked value is highlighted by
 * the adapter, and item clicks go to TrafficMenuItemClickListener.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.CardAccountInfo;
import com.ralvano.etc2mobile.data.entity.ViewSimpleItemInfo;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.adapter.EmptyLayoutAdapter;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.ArrayList;
import java.util.List;

public class TrafficMenuItemActivity extends BaseActivity {

	public static final int ITEM_TYPE_SELECT_CARD = 0;
	public static final int ITEM_TYPE_SELECT_TYPE = 1;

	public static final String SEARCH_TYPE_BY_PASS = "passage";
	public static final String SEARCH_TYPE_BY_STOP = "stop";
	
	private int itemType;
	// 标题导航栏
	private MyActionBar actionBar;
	private ItemAdapter adapter;

	List<ViewSimpleItemInfo> items = new ArrayList<ViewSimpleItemInfo>();
	
	private String checkedValue;

	private void loadCardAccounts() {
		helper.sendGetWithAuth(ApiUrls.cardAccountInfoUrl,
				null, new CardAccountCallback(this, CardAccountInfo.class));
	}

	/**
	 * Only sets flags and never clears them. For example, checked "stop" marks the third type
	 * entry, an empty value marks 全部 (whose state is ""), and null marks none.
	 */
	private void markSelected() {
		for (ViewSimpleItemInfo item : items) {
			if (checkedValue != null && checkedValue.equals(item.state)) {
				item.arrowFlag = true;
			}
		}
	}
	
	/**
	 * Relies on actionBar and listView from initView. A missing itemType extra defaults to 0, the
	 * card mode, whose list stays empty until showAccountCardInfo adds entries.
	 */
	@Override
	protected void initData(final Bundle savedInstanceState) {
		checkedValue = getIntent().getStringExtra("checked");
		itemType = getIntent().getIntExtra("itemType", 0);
		if (itemType == 0) {
			actionBar.setTitleText("卡号");
			loadCardAccounts();
		} else {
			actionBar.setTitleText("明细类型");
			items.add(new ViewSimpleItemInfo("全部", "", false));
			items.add(new ViewSimpleItemInfo("通行明细", SEARCH_TYPE_BY_PASS, false));
			items.add(new ViewSimpleItemInfo("停车明细", SEARCH_TYPE_BY_STOP, false));
			markSelected();
		}
		adapter = new ItemAdapter(getApplicationContext(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TrafficMenuItemClickListener(this));
	}

	private ListView listView;

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_traffic_menu_item);
		// 标题导航栏
		this.actionBar = (MyActionBar) findViewById(R.id.action_bar);
		// 如果标题栏要响应事件，可以像下面这样设置：
		this.actionBar.setOnActionBarClickListener(this);
		listView = (ListView) findViewById(R.id.ll_listview);

	}

	@Override
	public void onActionBarClick(View view, int id) {
		if (id == 1) {
			finish();
		} else {
			super.onActionBarClick(view, id);
		}
	}

	/**
	 * A null list is treated as empty, leaving only the 全部 entry. Each card number serves as both
	 * the title and the state.
	 */
	protected void showAccountCardInfo(
			List<CardAccountInfo> cards) {
		if (cards == null) {
			cards = new ArrayList<CardAccountInfo>();
		}
		items.add(new ViewSimpleItemInfo("全部", "", false));
		try {
			for (int i = 0; i < cards.size(); i++) {
				items.add(new ViewSimpleItemInfo(cards.get(i).cardNo,
						cards.get(i).cardNo, false));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Marking must come before notifyDataSetChanged so the redraw shows the highlight.
		markSelected();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载数据Adapter
	 * 
	 */
	public class ItemAdapter extends
			EmptyLayoutAdapter<ViewSimpleItemInfo> {
		public ItemAdapter(Context context, List<ViewSimpleItemInfo> list) {
			super(context, list);
		}

		/**
		 * Reuses the holder stored in the view's tag. Both background branches are set every time,
		 * so a recycled row never keeps another row's highlight.
		 */
		@Override
		public View createItemView(int position, View convertView,
				ViewGroup parent) {
			ItemViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(TrafficMenuItemActivity.this.getApplicationContext(),
						R.layout.item_traffice_menu, null);
				holder = new ItemViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			holder.titleView.setText(data.get(position).title);
			if (data.get(position).arrowFlag) {
				holder.itemLayout.setBackgroundColor(context
						.getResources().getColor(R.color.white_10));
			} else {
				holder.itemLayout.setBackgroundColor(context
						.getResources().getColor(R.color.white_6));
			}

			return convertView;
		}

	}

	/**
	 * ViewHolder
	 */
	public class ItemViewHolder {
		public RelativeLayout itemLayout;
		public TextView titleView;

		public ItemViewHolder(View convertView) {
			itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
			titleView = (TextView) convertView.findViewById(R.id.tv_title);
		}
	}
}
