/*
 * Binds VerifyMobileActivity's next button, mobile number field and delete icon, and wires the
 * button and icon to debounced listeners that call the activity's onClick. unbind runs the base
 * unbind, then nulls the three fields.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class VerifyMobileActivity$$ViewBinder<T extends VerifyMobileActivity>
        extends BaseMvpActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each required lookup fails with the quoted description if the id is missing from the
        // layout; fields typed as View are assigned without castView.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = view;
        view.setOnClickListener(new VerifyMobileClickListener1(this, target));
        view = finder.findRequiredView(source, R.id.edit_mobile_no, "field 'mEditMobileNo'");
        target.mEditMobileNo = finder.castView(view, R.id.edit_mobile_no, "field 'mEditMobileNo'");
        view = finder.findRequiredView(source, R.id.image_mobile_no_delete, "field 'mImageMobileNoDelete' and method 'onClick'");
        target.mImageMobileNoDelete = view;
        view.setOnClickListener(new VerifyMobileClickListener2(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mBtnNext = null;
        target.mEditMobileNo = null;
        target.mImageMobileNoDelete = null;
    }
}
