/*
 * Binds CardDepositActivity's views after the base binder: one status text field, plus click
 * listeners on three views that all forward to the same onClick, which tells them apart by id.
 * Unbind clears only the field.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class CardDepositActivity$$ViewBinder<T extends CardDepositActivity>
    extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup fails binding if the layout lacks this id; the quoted label names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.text_read_status, "field 'mTextReadStatus'");
    target.mTextReadStatus = finder.castView(view, R.id.text_read_status, "field 'mTextReadStatus'");
    view = finder.findRequiredView(source, R.id.image_read_model, "method 'onClick'");
    // Debouncing drops fast repeat taps, and the listener stays on the view after unbind.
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
    view = finder.findRequiredView(source, R.id.text_no_card, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextReadStatus = null;
  }
}
