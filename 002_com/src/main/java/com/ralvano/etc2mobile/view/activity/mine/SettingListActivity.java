/*
 * Settings screen that lists six menu entries and routes each tap to another screen, the
 * card-reader mode dialog, or an update check. It also has an about row and a logout button. Login
 * state lives in UserSession.accountInfo. onResume shows the logout button only while that state
 * is set. logout clears it, removes the saved login preference and broadcasts a status change.
 * Update checks go from checkAppUpdate to AppVersionCallback, then notifyAppUpdate, then
 * AppUpgradeClickListener, which starts the upgrade service.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.AppInfo;
import com.ralvano.etc2mobile.data.entity.ViewSettingItemInfo;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.mvp.setting.view.impl.AccountManageActivity;
import com.ralvano.etc2mobile.mvp.setting.view.impl.DisclaimerActivity;
import com.ralvano.etc2mobile.mvp.setting.view.impl.FeedbackActivity;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.adapter.base.ViewSettingAdapter;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.ui.FullListView;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.alverio.client.SmartCardConfig.ConnectionType;
import com.dalravik.terminal.MobileTerminalManager;

import java.util.ArrayList;
import java.util.List;

import cn.elvinia.pn.api.PushApi;

/**
 * 设置页面
 */
public class SettingListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private FullListView listView;
	private LinearLayout logoutButton;
	private RelativeLayout aboutEtcLayout;

	/**
	 * Menu entries in display order. onItemClick looks an entry up by list position and then
	 * switches on its Id.
	 */
	private List<ViewSettingItemInfo> settingItems = new ArrayList<ViewSettingItemInfo>();


	/**
	 * Handles clicks on the about row and the logout button, which initView registers with this
	 * activity as listener. Other view ids fall through with no action.
	 */
	@Override
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.about_etc:
			Intent intent0 = new Intent(getApplicationContext(),
					SettingAboutActivity.class);
			startActivity(intent0);
			break;
		case R.id.bt_logout:
			logout();
			break;
		}
	}

	private void showReaderModeDialog() {
		// The saved index defaults to 0, the default mode, and pre-checks that radio item. It
		// indexes the arrays below, so their order must match the values TerminalModeClickListener
		// saves.
		int checked = PrefsUtil.getInt("terminalModel", 0);
		// The device's supported modes are handed to the click listener so it can reject choices
		// the phone cannot use.
		ArrayList<ConnectionType> list = MobileTerminalManager
				.getSupportedModes();
		// connectionTypes and modeNames are parallel arrays: index i of one describes index i of
		// the other, and the dialog's which value indexes both.
		final ConnectionType[] connectionTypes = new ConnectionType[] {
				ConnectionType.DEFAULT, ConnectionType.NFC, ConnectionType.USB,
				ConnectionType.AUDIO };
		final String[] modeNames = new String[] { "默认读卡方式", "手机自带NFC", "USB外接读卡器",
				"音频外接读卡器" };
		new AlertDialog.Builder(this).setTitle("请选择读卡模式")
				.setSingleChoiceItems(modeNames, checked,
						new TerminalModeClickListener(this, list, connectionTypes, modeNames))
				.setNegativeButton("取消", null).show();
	}

	private void checkAppUpdate() {
		// The request has no query parameters. The callback parses an AppInfo and decides whether
		// to prompt.
		helper.sendGet(ApiUrls.appVersionUrl, null,
				new AppVersionCallback(this, AppInfo.class));

	}

	protected void notifyAppUpdate(String title, String message,
			final int versionCode) {
		// Only the confirm button gets a listener, which starts the upgrade service. Cancel passes
		// null and just closes the dialog.
		DialogUtils.createAlertDialog(this, title, message, true, "立即更新",
				new AppUpgradeClickListener(this),
				"取消", null, null)
				.show();
	}

	/**
	 * Precondition: accountInfo is non-null, which onResume ensures by hiding this button
	 * otherwise. The push unbind reads accountInfo.gid, so it must run before accountInfo is set
	 * to null.
	 */
	private void logout() {
		logoutButton.setVisibility(View.GONE);
		ToastUtil.showOnView(mApplication, "账号已安全退出！");
		PushApi.unbind(mApplication, UserSession.accountInfo.gid);
		UserSession.accountInfo = null;
		PrefsUtil.remove("loginProperty");
		// The broadcast lets other components react to the logout, so the action string must match
		// their receivers.
		sendBroadcast(new Intent("com.ralvano.etc2mobile.ACTION_LOGIN_STATUS_CHANGE"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so the button reflects logins or logouts done
		// on other screens.
		if (UserSession.accountInfo == null) {
			logoutButton.setVisibility(View.GONE);
		} else {
			logoutButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Ids 0 to 5 match the cases in onItemClick. The last boolean is false only for the help
		// entry.
		settingItems.add(new ViewSettingItemInfo(0,
				R.drawable.icon_my_setting_user, "账户设置", true));
		settingItems.add(new ViewSettingItemInfo(1,
				R.drawable.icon_my_setting_explain, "免责声明", true));
		settingItems.add(new ViewSettingItemInfo(2,
				R.drawable.icon_my_setting_wifi, "更改读卡模式", true));
		settingItems.add(new ViewSettingItemInfo(3,
				R.drawable.icon_my_setting_update, "版本更新", true));
		settingItems.add(new ViewSettingItemInfo(4,
				R.drawable.icon_my_setting_problem, "意见反馈", true));
		settingItems.add(new ViewSettingItemInfo(5,
				R.drawable.icon_my_setting_help, "帮助", false));

		// The adapter is built from settingItems, so a list position maps to the same index in
		// that list.
		listView.setAdapter(new ViewSettingAdapter(this, settingItems));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_setting_list);
		MyActionBar mActionBar = (MyActionBar) findViewById(R.id.action_bar);
		mActionBar.setOnActionBarClickListener(this);
		listView = (FullListView) findViewById(R.id.listview);
		logoutButton = (LinearLayout) findViewById(R.id.bt_logout);
		logoutButton.setOnClickListener(this);

		aboutEtcLayout = (RelativeLayout) findViewById(R.id.about_etc);
		aboutEtcLayout.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		ViewSettingItemInfo item = settingItems.get(position);

		switch (item.Id) {
		case 0:
			// The account entry goes to login when there is no session, and to account management
			// otherwise.
			if (UserSession.accountInfo == null) {
				intent = new Intent(getApplicationContext(),
						LoginActivity.class);
			} else {
				intent = new Intent(getApplicationContext(),
						AccountManageActivity.class);
			}
			break;
		case 1:
			intent = new Intent(getApplicationContext(),
					DisclaimerActivity.class);
			break;
		case 2:
			// Cases 2 and 3 leave intent null, so nothing is started below. They open a dialog or
			// start an asynchronous check instead.
			showReaderModeDialog();
			break;
		case 3:
			checkAppUpdate();
			break;
		case 4:
			intent = new Intent(getApplicationContext(), FeedbackActivity.class);
			break;
		case 5:
			intent = new Intent(getApplicationContext(), WebViewActivity.class);
			intent.putExtra("title", "帮助");
			intent.putExtra("url", ApiUrls.helpUrl);
			break;
		case 6:
			intent = new Intent(getApplicationContext(),
					SettingAboutActivity.class);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}

	}

}
