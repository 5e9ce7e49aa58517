/*
 * Abstract contract over a UserInfoView for loading an account, checking an account string and
 * submitting it.
 */
package com.ralvano.etc2mobile.mvp.mine.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.mine.view.UserInfoView;

public abstract class AccountPresenter extends PresenterImpl<UserInfoView> {

    public abstract void loadAccount();

    public abstract void checkAccount(String account);

    public abstract void submitAccount(String account);

}
