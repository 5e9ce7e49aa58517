/*
 * Connects RegisterActivity's layout: bind finds the phone input, clear icon, contract icon and
 * submit button and stores them in the activity's fields. Those three clickable views, plus the
 * protocol text, each get a debounced listener that calls the activity's onClick. Base binding
 * runs before these, and base unbinding runs before the fields are nulled.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView raises an error naming the quoted field or method if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.image_phone_delete, "field 'mImagePhoneDelete' and method 'onClick'");
    target.mImagePhoneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_contract, "field 'mImageContract' and method 'onClick'");
    target.mImageContract = view;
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
    // The protocol text is looked up only to receive clicks, so it gets no field and does not
    // appear in unbind.
    view = finder.findRequiredView(source, R.id.text_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditPhone = null;
    target.mImagePhoneDelete = null;
    target.mImageContract = null;
    target.mBtnSubmit = null;
  }
}
