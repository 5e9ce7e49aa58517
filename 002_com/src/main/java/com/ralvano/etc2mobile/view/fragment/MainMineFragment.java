/*
 * Builds the "mine" tab: a fixed menu of five entries below a header with the user's avatar and
 * name. Tapping an entry opens its activity, or LoginActivity first when the entry needs login and
 * no account is set, remembering the entry so onActivityResult can open it once login returns
 * RESULT_OK. onResume refreshes the header from UserSession each time the fragment resumes.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.SingleItemInfo;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.view.activity.mine.EtcCardListActivity;
import com.ralvano.etc2mobile.view.activity.mine.InvoiceActivity;
import com.ralvano.etc2mobile.view.activity.mine.MessageListActivity;
import com.ralvano.etc2mobile.view.activity.mine.OrderListActivity;
import com.ralvano.etc2mobile.view.activity.mine.SettingListActivity;
import com.ralvano.etc2mobile.view.adapter.SingleItemAdapter;
import com.ralvano.etc2mobile.view.ui.ActionSheet;
import com.ralvano.etc2mobile.view.ui.overscroll.OverScrollDecoratorHelper;

import java.util.ArrayList;

public class MainMineFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, ActionSheet.MenuItemClickListener {
	/**
	 * IDs run 0 to 4 in menu order, matching each entry's index in mineItemInfos.
	 */
	public static final int ID_MINE_CARD = 0;
	public static final int ID_MINE_ORDER = ID_MINE_CARD + 1;
	public static final int ID_MINE_INVOICE = ID_MINE_ORDER + 1;
	public static final int ID_MINE_MESSAGE = ID_MINE_INVOICE + 1;
	public static final int ID_MINE_SETTING = ID_MINE_MESSAGE + 1;
	/**
	 * Static, so one list is shared by all instances and filled once when the class loads; every
	 * entry except settings needs login.
	 */
	public static final ArrayList<SingleItemInfo> mineItemInfos = 
			new ArrayList<SingleItemInfo>();
	static {
		mineItemInfos.add(new SingleItemInfo(ID_MINE_CARD, "我的ETC卡", R.drawable.icon_my_card, true, EtcCardListActivity.class));
		mineItemInfos.add(new SingleItemInfo(ID_MINE_ORDER, "我的订单", R.drawable.icon_my_order, true, OrderListActivity.class));
		mineItemInfos.add(new SingleItemInfo(ID_MINE_INVOICE, "索要发票", R.drawable.icon_my_bill, true, InvoiceActivity.class));
		mineItemInfos.add(new SingleItemInfo(ID_MINE_MESSAGE, "消息", R.drawable.icon_my_message, true, MessageListActivity.class));
		mineItemInfos.add(new SingleItemInfo(ID_MINE_SETTING, "设置", R.drawable.icon_my_setting, false, SettingListActivity.class));
	}
	private ListView listView;
	private TextView userNameText;
	private ImageView headerImage;
	public SingleItemInfo itemInfo;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against the container with attachToRoot false, so its layout params resolve
		// without attaching it here.
		View view = inflater.inflate(R.layout.fragment_main_mine, container, false);
		listView = (ListView) view.findViewById(R.id.list_view);
		View headerView = inflater.inflate(R.layout.item_main_mine_header, null, false);
		headerImage = (ImageView) headerView.findViewById(R.id.user_header);
		headerImage.setOnClickListener(this);
		userNameText = (TextView) headerView.findViewById(R.id.text_user_name);
		userNameText.setOnClickListener(this);
		// The header takes list position 0, which onItemClick skips and offsets by one.
		listView.addHeaderView(headerView);
		listView.setAdapter(new SingleItemAdapter(mineItemInfos));
		listView.setOnItemClickListener(this);
		// The over-scroll effect is set up only on API 16 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			OverScrollDecoratorHelper.setUpOverScroll(listView);
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the login started from onItemClick; itemInfo still holds the tapped entry, so the
		// user lands on it after logging in.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			if (itemInfo != null) {
				startActivity(new Intent(mActivity, itemInfo.clazz));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_header:
		case R.id.text_user_name:
			// Header taps open login only while logged out; when logged in they do nothing.
			if (UserSession.accountInfo == null) {
				startActivity(new Intent(mActivity, LoginActivity.class));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(int position) {
		switch (position) {
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header and positions 1 to 5 map to entries 0 to 4, e.g. tapping
		// position 3 opens the invoice entry; other positions are ignored.
		if (position != 0 && position <= mineItemInfos.size()) {
			itemInfo = mineItemInfos.get(position - 1);
			// itemInfo is stored before the login check so onActivityResult can open the same
			// entry afterwards.
			if (itemInfo.isNeedLogin && UserSession.accountInfo == null) {
				startActivityForResult(new Intent(mActivity, LoginActivity.class), 101);
			} else {
				startActivity(new Intent(mActivity, itemInfo.clazz));
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume so a login or logout done in another screen shows when the user
		// returns.
		if (UserSession.accountInfo == null) {
			userNameText.setText("点击登录");
			headerImage.setImageResource(R.drawable.icon_my_unhead);
			userNameText.setTextColor(getResources().getColor(R.color.black44));
		} else {
			headerImage.setImageResource(R.drawable.icon_my_head);
			userNameText.setText(UserSession.accountInfo.userName);
			userNameText.setTextColor(getResources().getColor(R.color.black75));
		}
	}
}
