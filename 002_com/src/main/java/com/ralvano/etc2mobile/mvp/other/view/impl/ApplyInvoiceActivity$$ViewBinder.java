/*
 * Binds ApplyInvoiceActivity's views through ButterKnife's Finder. bind looks up each required
 * view by id in source, casts the typed ones into the target's fields, and attaches debounced
 * click listeners that all forward to target.onClick. unbind clears those fields. In both methods
 * the parent binder runs first, so the base activity's fields are handled before these.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyInvoiceActivity$$ViewBinder<T extends ApplyInvoiceActivity> extends BaseMvpActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // If a required view is missing, findRequiredView fails and names the field from the
    // description string, so every id here must exist in the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_invoice_title, "field 'mEditInvoiceTitle'");
    target.mEditInvoiceTitle = finder.castView(view, R.id.edit_invoice_title, "field 'mEditInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.image_title_delete, "field 'mImageTitleDelete'");
    // The field is a plain View, so no cast is needed.
    target.mImageTitleDelete = view;
    view = finder.findRequiredView(source, R.id.list_invoice_title, "field 'mListInvoiceTitle'");
    target.mListInvoiceTitle = finder.castView(view, R.id.list_invoice_title, "field 'mListInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.group_invoice_type, "field 'mGroupInvoiceType'");
    target.mGroupInvoiceType = view;
    view = finder.findRequiredView(source, R.id.text_obtain_type, "field 'mTextInvoiceType'");
    target.mTextInvoiceType = finder.castView(view, R.id.text_obtain_type, "field 'mTextInvoiceType'");
    view = finder.findRequiredView(source, R.id.group_obtain_by_post, "field 'mGroupInvoiceAddress' and method 'onClick'");
    target.mGroupInvoiceAddress = view;
    // DebouncingOnClickListener ignores a further click until the first one has been handled on
    // the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // group_content is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.group_content, "method 'onClick'");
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
    // Nulls only the fields set in bind, so the activity stops holding these views; the click
    // listeners stay on the views and still reference target.
    super.unbind(target);

    target.mEditInvoiceTitle = null;
    target.mImageTitleDelete = null;
    target.mListInvoiceTitle = null;
    target.mGroupInvoiceType = null;
    target.mTextInvoiceType = null;
    target.mGroupInvoiceAddress = null;
    target.mBtnNext = null;
  }
}
