/*
 * Dialog button listener that asks the PostAddressDetailPresenter to delete the post address.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.content.DialogInterface;

import com.ralvano.etc2mobile.mvp.other.presenter.PostAddressDetailPresenter;

class PostAddressDetailsDialogListener implements DialogInterface.OnClickListener {

    final PostAddressDetailsActivity activity;

    PostAddressDetailsDialogListener(PostAddressDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * which is ignored, so every button this is attached to deletes; the cast needs a
     * PostAddressDetailPresenter.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((PostAddressDetailPresenter)activity.presenter).deletePostAddress();
    }

}
