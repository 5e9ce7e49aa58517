/*
 * Builds a settings list with one entry, holding the bound mobile number, and routes each row
 * click by the item's Id.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter.impl;

import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.ViewSimpleItemInfo;
import com.ralvano.etc2mobile.mvp.setting.presenter.SettingItemsPresenter;

import java.util.ArrayList;

public class SettingItemsPresenterImpl extends SettingItemsPresenter {

	private ArrayList<ViewSimpleItemInfo> items = new ArrayList<ViewSimpleItemInfo>();

	@Override
	public void loadItems() {
		// Clearing first stops repeated loads from duplicating the entry.
		items.clear();
		items.add(new ViewSimpleItemInfo(0, "绑定手机号", UserSession.accountInfo.mobile, true));
		getView().showActionItems(items);
	}

	@Override
	public void onItemClick(int position) {
		// Positions index the list built by the last loadItems, so loadItems must run first. On an
		// empty list, get throws IndexOutOfBoundsException.
		int action = items.get(position).Id;
		switch (action) {
			case 0:
				if (UserSession.accountInfo.userType == 1) {
					getView().switchUpdateMobileNoPage();
				} else {
					getView().showLongToast("单位用户暂时不支持绑定手机号！");
				}
				break;

			default:
				break;
		}
	}

}
