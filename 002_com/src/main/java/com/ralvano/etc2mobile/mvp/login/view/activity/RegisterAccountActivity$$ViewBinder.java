/*
 * Connects RegisterAccountActivity's layout to its fields: bind looks up the two text inputs, the
 * two clear icons and the submit button. It gives the three clickable views debounced listeners
 * that all call the activity's single onClick. unbind reverses the field assignments. Base-class
 * binding runs first in both, so inherited fields are handled before these.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class RegisterAccountActivity$$ViewBinder<T extends RegisterAccountActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'");
    // castView converts the view to the field's EditText type, raising an error with the same
    // description if the view is of another type.
    target.mEditUsername = finder.castView(view, R.id.edit_username, "field 'mEditUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
    view = finder.findRequiredView(source, R.id.image_username_delete, "field 'mImageUsernameDelete' and method 'onClick'");
    target.mImageUsernameDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_password_delete, "field 'mImagePasswordDelete' and method 'onClick'");
    target.mImagePasswordDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.mEditUsername = null;
    target.mEditPassword = null;
    target.mImageUsernameDelete = null;
    target.mImagePasswordDelete = null;
    target.mBtnSubmit = null;
  }
}
