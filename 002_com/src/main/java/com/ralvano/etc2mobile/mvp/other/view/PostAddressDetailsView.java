/*
 * Lets a presenter display one postal address and close the screen, handing an address back to the
 * caller.
 */
package com.ralvano.etc2mobile.mvp.other.view;

import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface PostAddressDetailsView extends BaseView
{
    public void showPostAddressInfo(PostAddressInfo postAddressInfo);

    public void finishView(PostAddressInfo postAddressInfo);
}
