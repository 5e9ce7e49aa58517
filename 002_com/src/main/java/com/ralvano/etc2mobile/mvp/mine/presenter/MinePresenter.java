/*
 * Abstract contract over an ETCCardAddView for loading and saving settings, and for loading or
 * deleting entries by name.
 */
package com.ralvano.etc2mobile.mvp.mine.presenter;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.mine.view.ETCCardAddView;
import com.ralvano.etc2mobile.util.CommonUtil;

public abstract class MinePresenter extends PresenterImpl<ETCCardAddView> {

    /**
     * Computed once at class load from CommonUtil.toRefreshCode(2) and shared by every subclass.
     */
    public static final int DEFAULT_TYPE = CommonUtil.toRefreshCode(2);

    public abstract void loadSetting(int refreshCode);

    public abstract void saveSetting(int type, String name);

    public abstract void loadByName(String name);

    public abstract void deleteByName(String name);

}
