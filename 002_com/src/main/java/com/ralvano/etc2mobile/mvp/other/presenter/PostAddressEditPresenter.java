/*
 * Declares a form presenter over a PostAddressSaveView that is given the address to edit, possibly
 * none, and saves the form's values.
 */
package com.ralvano.etc2mobile.mvp.other.presenter;

import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;
import com.ralvano.etc2mobile.mvp.other.view.PostAddressSaveView;

public abstract class PostAddressEditPresenter extends FormPresenter<PostAddressSaveView> {

    public abstract void setPostAddress(PostAddressInfo postAddress);

    public abstract void savePostAddress();
}
