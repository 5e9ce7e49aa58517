/*
 * Wires the password-reset views into a PasswordResetActivity. After the base binder runs, it
 * assigns the password field, the delete icon and the submit button, and gives the icon and the
 * button separate click listener objects. unbind clears the same three fields after the base
 * unbind.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class PasswordResetActivity$$ViewBinder<T extends PasswordResetActivity> extends BaseMvpActivity$$ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
        target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
        view = finder.findRequiredView(source, R.id.image_password_delete, "field 'mImagePasswordDelete' and method 'onClick'");
        // The delete icon and the submit button are stored as plain View, so they skip castView.
        target.mImagePasswordDelete = view;
        view.setOnClickListener(new PasswordResetClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = view;
        view.setOnClickListener(new PasswordResetSecondClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEditPassword = null;
        target.mImagePasswordDelete = null;
        target.mBtnSubmit = null;
    }
}
