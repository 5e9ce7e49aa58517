/*
 * Binds VerifySmsCodeActivity's phone label, code field, status text and submit button, and sets
 * debounced listeners on the status text and submit button that call the activity's onClick.
 * unbind runs the base unbind, then nulls all four fields.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class VerifySmsCodeActivity$$ViewBinder<T extends VerifySmsCodeActivity>
        extends BaseMvpActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_phone, "field 'mTextPhone'");
        target.mTextPhone = finder.castView(view, R.id.text_phone, "field 'mTextPhone'");
        view = finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
        target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
        // mTextStatus is cast to TextView and also gets a click listener, so the same view is both
        // displayed and tapped.
        view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus' and method 'onClick'");
        target.mTextStatus = finder.castView(view, R.id.text_status, "field 'mTextStatus'");
        view.setOnClickListener(new VerifySmsCodeClickListener1(this, target));
        // mBtnSubmit is a plain View, so it is stored without castView.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = view;
        view.setOnClickListener(new VerifySmsCodeClickListener2(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTextPhone = null;
        target.mEditCode = null;
        target.mTextStatus = null;
        target.mBtnSubmit = null;
    }
}
