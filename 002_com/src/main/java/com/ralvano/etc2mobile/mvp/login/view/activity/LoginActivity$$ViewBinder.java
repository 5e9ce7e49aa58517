/*
 * Wires the login screen's views into a LoginActivity. bind first lets the base binder handle the
 * fields shared with BaseMvpActivity. It then looks up each required view by id, casts it to the
 * field's type, stores it, and attaches a click or item-click listener object built from this
 * binder and the target. unbind clears the same fields after the base unbind, so the two calls
 * bracket the period in which the activity holds its views.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseMvpActivity$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // The base binder runs before any login-specific lookup, so the shared fields are assigned
        // first.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description in its message when the layout lacks
        // this id, so every id used below must exist in the login layout.
        view = finder.findRequiredView(source, R.id.group_content, "field 'mGroupContent'");
        target.mGroupContent = finder.castView(view, R.id.group_content, "field 'mGroupContent'");
        view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'");
        target.mEditUsername = finder.castView(view, R.id.edit_username, "field 'mEditUsername'");
        view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
        target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
        view = finder.findRequiredView(source, R.id.image_read_card, "field 'mImageReadCard' and method 'onClick'");
        target.mImageReadCard = finder.castView(view, R.id.image_read_card, "field 'mImageReadCard'");
        view.setOnClickListener(new LoginReadCardClickListener(this, target));
        view = finder.findRequiredView(source, R.id.image_password_delete, "field 'mImagePasswordDelete' and method 'onClick'");
        // No castView call here because the field is declared as a plain View.
        target.mImagePasswordDelete = view;
        view.setOnClickListener(new LoginPasswordDeleteClickListener(this, target));
        view = finder.findRequiredView(source, R.id.image_remember_status, "field 'mImageRememberStatus' and method 'onClick'");
        target.mImageRememberStatus = finder.castView(view, R.id.image_remember_status, "field 'mImageRememberStatus'");
        view.setOnClickListener(new LoginRememberStatusClickListener(this, target));
        // The account list gets an item-click listener rather than a click listener, which is why
        // the view is cast to AdapterView below.
        view = finder.findRequiredView(source, R.id.list_account_associate, "field 'mListAccountAssociate' and method 'onItemClick'");
        target.mListAccountAssociate = finder.castView(view, R.id.list_account_associate, "field 'mListAccountAssociate'");
        ((AdapterView) view).setOnItemClickListener(new LoginAccountItemClickListener(this, target));

        // The submit button, recover link and register link get listeners only and are kept in no
        // field, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new LoginSubmitClickListener(this, target));

        view = finder.findRequiredView(source, R.id.text_recover_password, "method 'onClick'");
        view.setOnClickListener(new LoginRecoverPasswordClickListener(this, target));

        view = finder.findRequiredView(source, R.id.text_register, "method 'onClick'");
        view.setOnClickListener(new LoginRegisterClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        // Each field assigned in bind is reset to null here, so the activity no longer references
        // these views after unbinding.
        target.mGroupContent = null;
        target.mEditUsername = null;
        target.mEditPassword = null;
        target.mImageReadCard = null;
        target.mImagePasswordDelete = null;
        target.mImageRememberStatus = null;
        target.mListAccountAssociate = null;
    }
}
