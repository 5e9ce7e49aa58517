/*
 * Handles the app-version query that the settings screen sends. When the server returns an
 * AppInfo, its id is compared with the installed versionCode. If nothing newer exists, a toast
 * says so. Otherwise the handler builds a multi-line message and asks the activity to show the
 * update dialog. A null result shows a server-busy toast instead.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralvano.etc2mobile.data.entity.AppInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.util.HttpTaskHelper;
import com.ralvano.etc2mobile.util.StringUtils;

class AppVersionCallback extends HttpTaskHelper.ObjectCallback<AppInfo> {
    final SettingListActivity activity;

	AppVersionCallback(SettingListActivity activity, Class entityClass) {
		super(entityClass);
		this.activity = activity;
	}

	@Override
	public void onResult(ErrorInfo error, AppInfo appInfo) {

		if ((appInfo != null) && (appInfo != null)) {
			try {
				PackageInfo pi = activity.getPackageManager().getPackageInfo(
						activity.getPackageName(), 0);

				// The server id is treated as a version code. For example, id 12 against an
				// installed 12 stops here, while 13 goes on to the prompt. If the package lookup
				// throws, the prompt is still shown.
				if (appInfo.id <= pi.versionCode) {
					activity.showToast("您当前已是最新版本，不需要更新！");
					return;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			StringBuilder builder = new StringBuilder();

			builder.append(("ETC手机APP" + appInfo.version + "版" + "\n此版本更新：" + "\n"));

			if (!StringUtils.isEmpty((CharSequence) appInfo.describe)) {
				// Any <br> markup in the description becomes a newline, so the plain-text dialog
				// shows separate lines. An empty description adds nothing between the header and
				// the closing question.
				builder.append(appInfo.describe.replace("<br>", "\n"));
			}
			builder.append("\n是否更新?");
			activity.notifyAppUpdate("更新提示", builder.toString(), appInfo.id);
		} else {
			activity.showToast("服务器繁忙，请稍后重试！");
		}
	}
}
