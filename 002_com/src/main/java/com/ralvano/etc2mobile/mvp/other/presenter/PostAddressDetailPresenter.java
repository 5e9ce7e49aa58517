/*
 * Declares the presenter for a page that shows one postal address: show it, make it the default,
 * return it to the caller, edit or delete it, and handle results from pages it opens.
 */
package com.ralvano.etc2mobile.mvp.other.presenter;

import android.app.Activity;
import android.content.Intent;

import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.other.view.PostAddressDetailsView;

public abstract class PostAddressDetailPresenter extends PresenterImpl<PostAddressDetailsView> {

    public abstract void showPostAddress(PostAddressInfo postAddress);

    public abstract void setAsDefault();

    public abstract void finishWithAddress();

    /**
     * <p>打开地址编辑页面</p>
     *
     * @param activity
     */
    public abstract void openEditPage(Activity activity);

    public abstract void deletePostAddress();

    /**
     * Redeclared abstract so every subclass must handle these results itself.
     */
    @Override
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
