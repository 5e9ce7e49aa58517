/*
 * Binds the four edit fields of PostAddressEditActivity to layout views and clears them on unbind.
 * bind calls the base binder first so inherited fields are set, then looks up each id.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class PostAddressEditActivity$$ViewBinder<T extends PostAddressEditActivity>
        extends BaseMvpActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent, naming the quoted field in its error;
        // castView then casts to the field's EditText type.
        view = finder.findRequiredView(source, R.id.edit_address, "field 'mEditAddress'");
        target.mEditAddress = finder.castView(view, R.id.edit_address, "field 'mEditAddress'");
        view = finder.findRequiredView(source, R.id.edit_post_code, "field 'mEditPostCode'");
        target.mEditPostCode = finder.castView(view, R.id.edit_post_code, "field 'mEditPostCode'");
        view = finder.findRequiredView(source, R.id.edit_linkman, "field 'mEditLinkman'");
        target.mEditLinkman = finder.castView(view, R.id.edit_linkman, "field 'mEditLinkman'");
        view = finder.findRequiredView(source, R.id.edit_mobile_no, "field 'mEditMoblieNo'");
        target.mEditMoblieNo = finder.castView(view, R.id.edit_mobile_no, "field 'mEditMoblieNo'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops references to the old views so they are not used after
        // unbinding.
        target.mEditAddress = null;
        target.mEditPostCode = null;
        target.mEditLinkman = null;
        target.mEditMoblieNo = null;
    }
}
