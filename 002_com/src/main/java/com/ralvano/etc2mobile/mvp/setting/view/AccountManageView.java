/*
 * View contract for the account management screen: the presenter pushes the list of action rows
 * and asks for the mobile-number page to be opened.
 */
package com.ralvano.etc2mobile.mvp.setting.view;

import com.ralvano.etc2mobile.data.entity.ViewSimpleItemInfo;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

import java.util.ArrayList;

public interface AccountManageView extends BaseView{

    void showActionItems(ArrayList<ViewSimpleItemInfo> items);
    void switchUpdateMobileNoPage();
}
