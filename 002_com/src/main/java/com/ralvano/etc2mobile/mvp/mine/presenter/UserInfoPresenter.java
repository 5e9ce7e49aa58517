/*
 * Abstract contract over an ETCCardEditView. It covers loading user info by default or by id,
 * updating field f to value v, and saving a UserBaseInfo along with a login id.
 */
package com.ralvano.etc2mobile.mvp.mine.presenter;

import com.ralvano.etc2mobile.data.entity.UserBaseInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.mine.view.ETCCardEditView;

public abstract class UserInfoPresenter extends PresenterImpl<ETCCardEditView> {

    public abstract void loadUserInfo();

    public abstract void updateUserField(int f, String v);

    public abstract void loadUserInfoById(String id);

    public abstract void saveUserInfo(String id, UserBaseInfo info, String login_id);

}
