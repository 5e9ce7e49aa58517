/*
 * Binds CardQueryActivity's seven fields after the base binder and wires three click targets to
 * one onClick. Fields declared as plain View take the found view directly, while mAbnormalView,
 * mTextCardNo and mTextCardBalance go through castView to their declared types. Unbind clears all
 * seven fields but leaves the listeners attached.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class CardQueryActivity$$ViewBinder<T extends CardQueryActivity>
    extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every lookup is required: a layout without one of these ids makes binding fail, and the
    // quoted label names the member in the error.
    view = finder.findRequiredView(source, R.id.group_content, "field 'mGroupContent'");
    target.mGroupContent = view;
    view = finder.findRequiredView(source, R.id.text_read_status, "field 'mTextReadStatus'");
    // mTextReadStatus is declared as View in the activity, so it needs no cast even though its id
    // names a text.
    target.mTextReadStatus = view;
    view = finder.findRequiredView(source, R.id.abnormal_view, "field 'mAbnormalView'");
    target.mAbnormalView = finder.castView(view, R.id.abnormal_view, "field 'mAbnormalView'");
    view = finder.findRequiredView(source, R.id.group_query_by_net, "field 'mGroupQueryByNet'");
    target.mGroupQueryByNet = view;
    view = finder.findRequiredView(source, R.id.group_query_by_read, "field 'mGroupQueryByRead'");
    target.mGroupQueryByRead = view;
    view = finder.findRequiredView(source, R.id.text_card_no, "field 'mTextCardNo'");
    target.mTextCardNo = finder.castView(view, R.id.text_card_no, "field 'mTextCardNo'");
    view = finder.findRequiredView(source, R.id.text_card_balance, "field 'mTextCardBalance'");
    target.mTextCardBalance = finder.castView(view, R.id.text_card_balance, "field 'mTextCardBalance'");
    view = finder.findRequiredView(source, R.id.image_read_card, "method 'onClick'");
    // All three listeners are debounced and call the same onClick, which tells them apart by view
    // id.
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
    view = finder.findRequiredView(source, R.id.btn_read_card2, "method 'onClick'");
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
    target.mAbnormalView = null;
    target.mGroupQueryByNet = null;
    target.mGroupQueryByRead = null;
    target.mTextCardNo = null;
    target.mTextCardBalance = null;
  }
}
