/*
 * ButterKnife binding for InvoiceActivity. bind looks up each required view by id in the source
 * and assigns it to the matching field on the target, casting to TextView or ViewPager where the
 * field has that type. Each lookup passes the field's description along with the id. unbind sets
 * the same four fields back to null.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_action_bar, "field 'mGroupActionBar'");
    // The field is a plain View, so no castView call is needed.
    target.mGroupActionBar = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.text_invoice_apply, "field 'mTextInvoiceApply'");
    target.mTextInvoiceApply = (TextView) finder.castView(view, R.id.text_invoice_apply, "field 'mTextInvoiceApply'");
    view = finder.findRequiredView(source, R.id.text_invoice_record, "field 'mTextInvoiceRecord'");
    target.mTextInvoiceRecord = (TextView) finder.castView(view, R.id.text_invoice_record, "field 'mTextInvoiceRecord'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mGroupActionBar = null;
    target.mTextInvoiceApply = null;
    target.mTextInvoiceRecord = null;
    target.viewPager = null;
  }
}
