/*
 * Binds CardDelayActivity's views after the base binder has run. Three fields are looked up by id,
 * and two views get click listeners that forward to the activity's onClick. Unbind nulls only the
 * three fields and leaves the listeners on the views.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class CardDelayActivity$$ViewBinder<T extends CardDelayActivity>
    extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout missing one of these ids makes binding fail; the quoted
    // label names the member in that error.
    view = finder.findRequiredView(source, R.id.group_content, "field 'mGroupContent'");
    target.mGroupContent = view;
    view = finder.findRequiredView(source, R.id.text_read_status, "field 'mTextReadStatus'");
    // Only the TextView field goes through castView; the plain View fields take the found view as
    // is.
    target.mTextReadStatus = finder.castView(view, R.id.text_read_status, "field 'mTextReadStatus'");
    view = finder.findRequiredView(source, R.id.image_success_status, "field 'mImageSuccessStatus'");
    target.mImageSuccessStatus = view;
    view = finder.findRequiredView(source, R.id.image_read_card, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_read_card, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGroupContent = null;
    target.mTextReadStatus = null;
    target.mImageSuccessStatus = null;
  }
}
