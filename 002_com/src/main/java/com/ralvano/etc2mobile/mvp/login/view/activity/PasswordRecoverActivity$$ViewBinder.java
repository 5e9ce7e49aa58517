/*
 * Wires the password-recovery views into a PasswordRecoverActivity. After the base binder runs, it
 * assigns the account field, the delete icon and the submit button, and gives the icon and the
 * button separate click listener objects. unbind clears the same three fields after the base
 * unbind.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class PasswordRecoverActivity$$ViewBinder<T extends PasswordRecoverActivity>
        extends BaseMvpActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.edit_account, "field 'mEditAccount'");
        target.mEditAccount = finder.castView(view, R.id.edit_account, "field 'mEditAccount'");
        view = finder.findRequiredView(source, R.id.image_account_delete, "field 'mImageAccountDelete' and method 'onClick'");
        // The delete icon and the submit button are stored as plain View, so they skip castView.
        target.mImageAccountDelete = view;
        view.setOnClickListener(new PasswordRecoverClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = view;
        view.setOnClickListener(new PasswordRecoverSecondClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEditAccount = null;
        target.mImageAccountDelete = null;
        target.mBtnSubmit = null;
    }
}
