/*
 * A form view that is told when a postal address has been saved and receives the saved address.
 */
package com.ralvano.etc2mobile.mvp.other.view;

import com.ralvano.etc2mobile.data.entity.PostAddressInfo;
import com.ralvano.etc2mobile.mvp.base.view.FormView;

public interface PostAddressSaveView extends FormView
{
    public void onSavePostAddressInfoSuccess(PostAddressInfo postAddressInfo);
}
