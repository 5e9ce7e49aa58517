/*
 * Connects RoadDebtActivity to its layout. Each required view is found by id in source, cast to
 * the field's declared type where that type is narrower than View, and stored on the target.
 * Clicks on text_query, btn_next and group_invoice all go through debouncing listeners to
 * target.onClick. unbind undoes the field assignments after the parent binder has undone its own.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class RoadDebtActivity$$ViewBinder<T extends RoadDebtActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the base activity's fields first; unbind follows the same layering
    // by calling super.unbind before clearing.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so every id here must exist in the content view.
    view = finder.findRequiredView(source, R.id.group_content, "field 'mGroupContent'");
    // castView casts to the field's declared type, which is ViewGroup for mGroupContent.
    target.mGroupContent = finder.castView(view, R.id.group_content, "field 'mGroupContent'");
    view = finder.findRequiredView(source, R.id.edit_order_no, "field 'mEditOrderNo'");
    target.mEditOrderNo = finder.castView(view, R.id.edit_order_no, "field 'mEditOrderNo'");
    // text_query is both stored and given a click handler, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.text_query, "field 'mTextQuery' and method 'onClick'");
    target.mTextQuery = finder.castView(view, R.id.text_query, "field 'mTextQuery'");
    // Debouncing stops a burst of taps from calling onClick several times in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarNo = finder.castView(view, R.id.edit_car_no, "field 'mEditCarNo'");
    view = finder.findRequiredView(source, R.id.edit_balance, "field 'mEditBalance'");
    target.mEditBalance = finder.castView(view, R.id.edit_balance, "field 'mEditBalance'");
    view = finder.findRequiredView(source, R.id.text_obtain_type, "field 'mTextObtainType'");
    target.mTextObtainType = finder.castView(view, R.id.text_obtain_type, "field 'mTextObtainType'");
    view = finder.findRequiredView(source, R.id.group_invoice_title, "field 'mGroupInvoiceTitle'");
    // mGroupInvoiceTitle is declared as a plain View, so it is assigned without a cast.
    target.mGroupInvoiceTitle = view;
    view = finder.findRequiredView(source, R.id.text_invoice_title, "field 'mTextInvoiceTitle'");
    target.mTextInvoiceTitle = finder.castView(view, R.id.text_invoice_title, "field 'mTextInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.group_obtain_by_self, "field 'mGroupObtainBySelf'");
    target.mGroupObtainBySelf = view;
    view = finder.findRequiredView(source, R.id.group_obtain_by_post, "field 'mGroupObtainByPost'");
    target.mGroupObtainByPost = view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // group_invoice only gets a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.group_invoice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls each field that bind set. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mGroupContent = null;
    target.mEditOrderNo = null;
    target.mTextQuery = null;
    target.mEditCarNo = null;
    target.mEditBalance = null;
    target.mTextObtainType = null;
    target.mGroupInvoiceTitle = null;
    target.mTextInvoiceTitle = null;
    target.mGroupObtainBySelf = null;
    target.mGroupObtainByPost = null;
    target.mBtnNext = null;
  }
}
