/*
 * Binds the four text fields of FeedbackActivity. After the base binder runs, bind looks up
 * et_name, et_phone, et_email and et_feed in the source, casts each one to EditText and stores it
 * in the field of the same name. No listeners are attached here, because the activity adds its
 * text watchers in onCreate. unbind clears all four fields after the base unbind.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    // castView fails with the quoted field description if the found view cannot be cast to
    // EditText.
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = (EditText) finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_feed, "field 'et_feed'");
    target.et_feed = (EditText) finder.castView(view, R.id.et_feed, "field 'et_feed'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_feed = null;
  }
}
