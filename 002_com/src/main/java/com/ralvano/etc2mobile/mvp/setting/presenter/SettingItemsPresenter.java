/*
 * Declares the presenter for the account settings list over AccountManageView: loadItems builds
 * the list, and onItemClick handles a row by its position.
 */
package com.ralvano.etc2mobile.mvp.setting.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.AccountManageView;

public abstract class SettingItemsPresenter extends PresenterImpl<AccountManageView> {

	/**
	 * 加载账户功能列表
	 */
	public abstract void loadItems();

	/**
	 * 按下了功能列表的指定项
	 */
	public abstract void onItemClick(int position);
}
