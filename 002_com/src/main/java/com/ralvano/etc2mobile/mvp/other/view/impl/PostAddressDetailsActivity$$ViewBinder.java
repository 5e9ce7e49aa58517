/*
 * Binds PostAddressDetailsActivity's views through ButterKnife. Four TextViews are cast into their
 * fields, group_default is stored and given a debounced click listener, and group_delete gets only
 * a listener. Both listeners forward to target.onClick, which branches on the view id.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class PostAddressDetailsActivity$$ViewBinder<T extends PostAddressDetailsActivity> extends BaseMvpActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's fields are bound first; a missing id makes findRequiredView fail, naming
    // the field in the description.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_address, "field 'mTextAddress'");
    target.mTextAddress = finder.castView(view, R.id.text_address, "field 'mTextAddress'");
    view = finder.findRequiredView(source, R.id.text_post_code, "field 'mTextPostCode'");
    target.mTextPostCode = finder.castView(view, R.id.text_post_code, "field 'mTextPostCode'");
    view = finder.findRequiredView(source, R.id.text_linkman, "field 'mTextLinkman'");
    target.mTextLinkman = finder.castView(view, R.id.text_linkman, "field 'mTextLinkman'");
    // The layout id text_moblie_no and the field mTextMoblieNo are spelled this way on purpose;
    // renaming only one side breaks the lookup.
    view = finder.findRequiredView(source, R.id.text_moblie_no, "field 'mTextMoblieNo'");
    target.mTextMoblieNo = finder.castView(view, R.id.text_moblie_no, "field 'mTextMoblieNo'");
    view = finder.findRequiredView(source, R.id.group_default, "field 'mGroupDefault' and method 'onClick'");
    target.mGroupDefault = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // group_delete has no field, so unbind leaves it out.
    view = finder.findRequiredView(source, R.id.group_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the five fields set in bind after the base class clears its own.
    super.unbind(target);

    target.mTextAddress = null;
    target.mTextPostCode = null;
    target.mTextLinkman = null;
    target.mTextMoblieNo = null;
    target.mGroupDefault = null;
  }
}
