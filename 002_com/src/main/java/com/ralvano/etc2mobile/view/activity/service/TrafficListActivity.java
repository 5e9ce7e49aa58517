/*
 * Shows the traffic-record list fragment and a full-height popup menu of filter conditions: time
 * range, card and record type. Each menu row opens a picker activity with request code 0, 1 or 2.
 * onActivityResult stores the returned value, updates the row label and marks the conditions as
 * changed. The confirm button then hands the conditions, with dates as yyyyMMdd strings, to the
 * MenuChangeListener. initView sets that listener to a TrafficQueryListener unless
 * setOnMenuChangeListener replaces it.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.fragment.TrafficListFragment;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通行明细列表
 * 
 */
public class TrafficListActivity extends BaseActivity {

	/**
	 * dateFormat renders menu labels such as "start 至 end"; compactDateFormat below builds the
	 * yyyyMMdd strings sent on confirm.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat(
			"yyyyMMdd");

	// 标题导航栏
	private MyActionBar actionBar;
	// 一个空的根试图，用来显示弹出菜单
	private RelativeLayout viewGroup;
	// 帮助提示，进入页面时滑入，稍后滑出
	private View helpView;

	/**
	 * This field is package-private, like menuPopup, deleteButton, confirmButton and the flags
	 * below, so classes in this package can reach it.
	 */
	TrafficListFragment fragment;

	PopupWindow menuPopup;
	ImageView deleteButton;

	private TextView timeValue;
	private TextView timeTitle;
	private TextView cardValue;
	private TextView typeValue;
	private LinearLayout cardLayout;
	private LinearLayout typeLayout;
	private LinearLayout timeLayout;
	private ImageView backButton;
	Button confirmButton;
	private String timeType;
	private Date startDate;
	private Date endDate;
	private String selectedCard;
	private String selectedType;

	/**
	 * menuEnabled must be true for the action-bar item with id 5 to open the menu.
	 * conditionsChanged is set by any successful picker result and cleared on confirm.
	 */
	boolean menuEnabled;
	boolean conditionsChanged;

	// 是否要显示卡项
	boolean showCardItem = false;

	private MenuChangeListener menuChangeListener;

	/**
	 * Builds the filter menu once, from initView. Every clickable row and button routes to this
	 * activity's onClick, and the delete icon starts hidden until a condition changes.
	 */
	final void initMenuPopup() {
		View menuRootView = LayoutInflater.from(this).inflate(
				R.layout.fragment_traffic_menu, null);
		backButton = (ImageView) menuRootView.findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		deleteButton = (ImageView) menuRootView.findViewById(R.id.iv_delete);
		deleteButton.setOnClickListener(this);
		deleteButton.setVisibility(View.GONE);
		timeValue = (TextView) menuRootView.findViewById(R.id.tv_menu_time);
		timeTitle = (TextView) menuRootView.findViewById(R.id.tv_menu_time_title);
		cardValue = (TextView) menuRootView.findViewById(R.id.tv_menu_card);
		typeValue = (TextView) menuRootView.findViewById(R.id.tv_menu_type);

		timeLayout = (LinearLayout) menuRootView.findViewById(R.id.ll_menu_time);
		timeLayout.setOnClickListener(this);

		cardLayout = (LinearLayout) menuRootView.findViewById(R.id.ll_menu_card);
		cardLayout.setOnClickListener(this);

		typeLayout = (LinearLayout) menuRootView.findViewById(R.id.ll_menu_type);
		typeLayout.setOnClickListener(this);

		confirmButton = (Button) menuRootView.findViewById(R.id.bt_menu_confirm);
		confirmButton.setOnClickListener(this);

		// The popup height excludes the status bar; for example, a 1920 px screen minus a 72 px
		// status bar gives 1848 px.
		int popupHeightPixels = ScreenUtils.getScreenHeight(this)
				- ScreenUtils.getStatusBarHeight(this);
		menuPopup = new PopupWindow(menuRootView,
				ViewGroup.LayoutParams.MATCH_PARENT, popupHeightPixels, true);
		menuPopup.setAnimationStyle(R.style.PopupAnimation);
		menuPopup.setOutsideTouchable(true);
		// An alpha of 0xdd is 221 of 255, so the backdrop is mostly opaque black.
		menuPopup.setBackgroundDrawable(new ColorDrawable(0xdd000000));

		refreshLabels();
	}

	/**
	 * Clears every stored condition, then sets the labels from those cleared values. As a result
	 * the time title reads 时间, the time is blank, the type reads 全部, and the card row's visibility
	 * follows showCardItem.
	 */
	void refreshLabels() {
		timeType = "";
		endDate = null;
		startDate = null;
		selectedCard = "";
		selectedType = "";

		if (TrafficMenuTimeActivity.TRADE_TYPE.equals(timeType)) {
			timeTitle.setText("交易时间");
		} else if (TrafficMenuTimeActivity.CHARGE_TYPE.equals(timeType)) {
			timeTitle.setText("记账时间");
		} else {
			timeTitle.setText("时间");
		}
		if (endDate != null && startDate != null) {
			timeValue.setText(dateFormat.format(startDate) + " 至 "
					+ dateFormat.format(endDate));
		} else {
			timeValue.setText("");
		}
		cardValue.setText(CardUtils.formatCardNumber(selectedCard));
		if ("passage".equals(selectedType)) {
			typeValue.setText("通行明细");
		} else if ("stop".equals(selectedType)) {
			typeValue.setText("停车明细");
		} else {
			typeValue.setText("全部");
		}
		
		if (showCardItem) {
			cardLayout.setVisibility(View.VISIBLE);
		} else {
			cardLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The slide-in ends at 1000 ms and the slide-out starts at 3000 ms, so the tip rests in place
	 * for about 2 seconds before leaving.
	 */
	private void playHelpAnimation() {
		// X坐标不变，从-200处滑入界面，持续1秒
		TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, -200.0f,
				0.0f);
		ta.setDuration(1000);
		// 3秒后向上滑出
		TranslateAnimation tv = new TranslateAnimation(0.0f, 0.0f, 0.0f,
				-200.0f);
		tv.setDuration(1000);
		tv.setStartOffset(3000);
		AnimationSet set = new AnimationSet(true);
		// 设置后的效果要在动画终止的时候被应用
		set.setFillAfter(true);
		set.addAnimation(ta);
		set.addAnimation(tv);

		helpView.startAnimation(set);
	}

	@Override
	protected void initData(final Bundle savedInstanceState) {
		playHelpAnimation();
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_traffic_list);
		// 标题导航栏
		this.actionBar = (MyActionBar) findViewById(R.id.action_bar);
		// 如果标题栏要响应事件，可以像下面这样设置：
		this.actionBar.setOnActionBarClickListener(this);

		viewGroup = (RelativeLayout) findViewById(R.id.view_group);
		helpView = findViewById(R.id.traffic_help);
		
		// The list fragment comes from the layout via mFragmentManager and receives a
		// TrafficListRefreshListener bound to this activity.
		fragment = (TrafficListFragment) mFragmentManager.findFragmentById(
				R.id.fragment);
		fragment.setOnRefreshListener(new TrafficListRefreshListener(this));
		initMenuPopup();
		// Set after initMenuPopup. The confirm button does nothing while this listener is null.
		menuChangeListener = new TrafficQueryListener(this);
	}

	@Override
	public void onActionBarClick(View view, int id) {
		// Other ids, or id 5 while menuEnabled is false, fall through to the base handler.
		if (id == 5 && menuEnabled) {
			menuPopup.showAtLocation(viewGroup, Gravity.BOTTOM, 0, 0);
		} else {
			super.onActionBarClick(view, id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any accepted result, whatever its request code, shows the delete icon and highlights
		// confirm to signal pending changes.
		if (resultCode == RESULT_OK) {
			conditionsChanged = true;
			deleteButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundColor(getResources().getColor(R.color.green01));
			confirmButton.setTextColor(getResources().getColor(R.color.white));
		}
		LogUtil2.logInfo("onActivityResult requestCode： " + requestCode
				+ ", resultCode: " + resultCode);
		// Request codes match those passed to startActivityForResult in onClick: 0 for time, 1 for
		// card, 2 for record type.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			timeType = data.getStringExtra("timeType");
			// The dates come back as Serializable Date extras, under the same keys
			// TrafficMenuTimeActivity puts into its result Intent.
			endDate = (Date) data.getSerializableExtra("endDate");
			startDate = (Date) data.getSerializableExtra("startDate");
			if (TrafficMenuTimeActivity.TRADE_TYPE.equals(timeType)) {
				timeTitle.setText("交易时间");
			} else if (TrafficMenuTimeActivity.CHARGE_TYPE.equals(timeType)) {
				timeTitle.setText("记账时间");
			} else {
				timeTitle.setText("时间");
			}
			timeValue.setText(dateFormat.format(startDate) + " 至 "
					+ dateFormat.format(endDate));
		} else if(requestCode == 1 && resultCode == RESULT_OK) {
			selectedCard = data.getStringExtra("checked");
			cardValue.setText(CardUtils.formatCardNumber(selectedCard));
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// "passage" and "stop" are the values TrafficMenuItemActivity offers as
			// SEARCH_TYPE_BY_PASS and SEARCH_TYPE_BY_STOP; an empty value shows 全部.
			selectedType = data.getStringExtra("checked");
			LogUtil2.logInfo("onActivityResult searchType： " + selectedType
					+ ", passage");
			if ("passage".equals(selectedType)) {
				LogUtil2.logInfo("onActivityResult");
				typeValue.setText("通行明细");
			} else if ("stop".equals(selectedType)) {
				typeValue.setText("停车明细");
			} else {
				typeValue.setText("全部");
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.iv_delete:
			// The reset happens only if the user confirms the dialog; ResetFilterClickListener
			// receives this activity.
			DialogUtils
					.createAlertDialog(this, "提示", "要删除所有筛选条件吗？", true, "确定",
							new ResetFilterClickListener(this), "取消",
							null, null).show();
			break;
		case R.id.iv_back:
			menuPopup.dismiss();
			break;
		case R.id.ll_menu_time:
			intent = new Intent(this, TrafficMenuTimeActivity.class);

			// The current conditions are passed so the picker opens on them. Null dates make
			// TrafficMenuTimeActivity fall back to two days ago.
			intent.putExtra("timeType", timeType);
			intent.putExtra("endDate", endDate);
			intent.putExtra("startDate", startDate);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_menu_card:
			intent = new Intent(this, TrafficMenuItemActivity.class);
			intent.putExtra("checked", selectedCard);
			intent.putExtra("itemType", TrafficMenuItemActivity.ITEM_TYPE_SELECT_CARD);
			startActivityForResult(intent, 1);
			break;
		case R.id.ll_menu_type:
			intent = new Intent(this, TrafficMenuItemActivity.class);
			intent.putExtra("checked", selectedType);
			intent.putExtra("itemType", TrafficMenuItemActivity.ITEM_TYPE_SELECT_TYPE);
			startActivityForResult(intent, 2);
			break;
		case R.id.bt_menu_confirm:
			if (menuChangeListener != null) {
				// If nothing changed since the last confirm, only a toast is shown and the
				// listener is not called.
				if (conditionsChanged) {
					// A missing date becomes an empty string; a set date becomes 8 digits in year,
					// month, day order.
					String strEndDate = (endDate == null) ? "" : compactDateFormat.format(endDate);
					String strStartDate = (startDate == null) ? "" :compactDateFormat.format(startDate);
					// The menu state is reset before notifying, so the listener sees the menu
					// already back in its unchanged look.
					deleteButton.setVisibility(View.INVISIBLE);
					conditionsChanged = false;
					confirmButton.setBackgroundColor(getResources().getColor(R.color.white_20));
					confirmButton.setTextColor(getResources().getColor(R.color.white75));
					menuChangeListener.onConditionsConfirmed(timeType, strStartDate, strEndDate, selectedCard, selectedType);
				} else {
					ToastUtil.showOnView(this, "检索条件未更改..");
				}
			}
			
			break;
		default:
			break;
		}

	}

	/**
	 * Replaces the TrafficQueryListener set in initView. Passing null makes confirm do nothing.
	 */
	public void setOnMenuChangeListener(MenuChangeListener menuChangeListener) {
		this.menuChangeListener = menuChangeListener;
	}

	/**
	 * Receives the confirmed filters. start and end are yyyyMMdd strings or empty, and card and
	 * searchType may be empty when no value was chosen.
	 */
	public interface MenuChangeListener {
		void onConditionsConfirmed(String timeType, String start, String end,
				String card, String searchType);
	}
}
