/*
 * Binds PaymentActivity's views through ButterKnife. The three payment groups are stored and get
 * debounced click listeners, the two TextViews are cast and stored, and btn_next gets only a
 * listener. Every listener forwards to target.onClick, which tells the views apart by id.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> extends BaseMvpActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's fields are bound first; any missing id makes findRequiredView fail with
    // the quoted description.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.group_baidu, "field 'mGroupBaidu' and method 'onClick'");
    target.mGroupBaidu = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.group_union, "field 'mGroupUnion' and method 'onClick'");
    target.mGroupUnion = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.group_alipay, "field 'mGroupAlipay' and method 'onClick'");
    target.mGroupAlipay = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payment_name, "field 'mPaymentName'");
    target.mPaymentName = finder.castView(view, R.id.payment_name, "field 'mPaymentName'");
    view = finder.findRequiredView(source, R.id.payment_balance, "field 'mPaymentBalance'");
    target.mPaymentBalance = finder.castView(view, R.id.payment_balance, "field 'mPaymentBalance'");
    // PaymentActivity has no field for btn_next, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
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
    // Clears the five fields set in bind after the base unbind; the click listeners on the views
    // still reference target.
    super.unbind(target);

    target.mGroupBaidu = null;
    target.mGroupUnion = null;
    target.mGroupAlipay = null;
    target.mPaymentName = null;
    target.mPaymentBalance = null;
  }
}
