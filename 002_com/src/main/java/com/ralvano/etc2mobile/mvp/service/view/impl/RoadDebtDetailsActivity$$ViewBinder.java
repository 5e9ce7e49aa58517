/*
 * Connects RoadDebtDetailsActivity to its layout. bind looks up each required id in source: the
 * eleven text fields are cast to TextView, and the seven row groups are kept as plain Views that
 * the activity hides. No click listeners are attached. unbind runs the parent's unbind and then
 * nulls all eighteen fields.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class RoadDebtDetailsActivity$$ViewBinder<T extends RoadDebtDetailsActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder fills the base activity's fields before this screen's own fields are set.
    super.bind(finder, target, source);
    View view;
    // A missing id makes findRequiredView fail with an error quoting the field named in the
    // description.
    view = finder.findRequiredView(source, R.id.text_deal_no, "field 'mTextDealNo'");
    target.mTextDealNo = finder.castView(view, R.id.text_deal_no, "field 'mTextDealNo'");
    view = finder.findRequiredView(source, R.id.text_car_no, "field 'mTextCarNo'");
    target.mTextCarNo = finder.castView(view, R.id.text_car_no, "field 'mTextCarNo'");
    // Layout id text_debt_price feeds the field mTextDebtPricar; the description string uses that
    // field name so binding errors point at it.
    view = finder.findRequiredView(source, R.id.text_debt_price, "field 'mTextDebtPricar'");
    target.mTextDebtPricar = finder.castView(view, R.id.text_debt_price, "field 'mTextDebtPricar'");
    view = finder.findRequiredView(source, R.id.text_create_date, "field 'mTextCreateDate'");
    target.mTextCreateDate = finder.castView(view, R.id.text_create_date, "field 'mTextCreateDate'");
    view = finder.findRequiredView(source, R.id.text_invoice_type, "field 'mTextInvoiceType'");
    target.mTextInvoiceType = finder.castView(view, R.id.text_invoice_type, "field 'mTextInvoiceType'");
    view = finder.findRequiredView(source, R.id.text_invoice_title, "field 'mTextInvoiceTitle'");
    target.mTextInvoiceTitle = finder.castView(view, R.id.text_invoice_title, "field 'mTextInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.text_obtain_address, "field 'mTextObtainAddress'");
    target.mTextObtainAddress = finder.castView(view, R.id.text_obtain_address, "field 'mTextObtainAddress'");
    view = finder.findRequiredView(source, R.id.text_post_address, "field 'mTextPostAddress'");
    target.mTextPostAddress = finder.castView(view, R.id.text_post_address, "field 'mTextPostAddress'");
    view = finder.findRequiredView(source, R.id.text_post_code, "field 'mTextPostCode'");
    target.mTextPostCode = finder.castView(view, R.id.text_post_code, "field 'mTextPostCode'");
    view = finder.findRequiredView(source, R.id.text_linkman, "field 'mTextLinkman'");
    target.mTextLinkman = finder.castView(view, R.id.text_linkman, "field 'mTextLinkman'");
    // Layout id text_moblie_no feeds the field mTextMobileNo; renaming the id on either side
    // breaks this lookup at bind time.
    view = finder.findRequiredView(source, R.id.text_moblie_no, "field 'mTextMobileNo'");
    target.mTextMobileNo = finder.castView(view, R.id.text_moblie_no, "field 'mTextMobileNo'");
    // Row groups are declared as plain View in the activity, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.group_invoice_type, "field 'mGroupInvoiceType'");
    target.mGroupInvoiceType = view;
    view = finder.findRequiredView(source, R.id.group_invoice_title, "field 'mGroupInvoiceTitle'");
    target.mGroupInvoiceTitle = view;
    view = finder.findRequiredView(source, R.id.group_obtain_address, "field 'mGroupObtainAddress'");
    target.mGroupObtainAddress = view;
    view = finder.findRequiredView(source, R.id.group_post_address, "field 'mGroupPostAddress'");
    target.mGroupPostAddress = view;
    view = finder.findRequiredView(source, R.id.group_post_code, "field 'mGroupPostCode'");
    target.mGroupPostCode = view;
    view = finder.findRequiredView(source, R.id.group_linkman, "field 'mGroupLinkman'");
    target.mGroupLinkman = view;
    view = finder.findRequiredView(source, R.id.group_moblie_no, "field 'mGroupMoblieNo'");
    target.mGroupMoblieNo = view;
  }

  /**
   * Clears every field set in bind, with group rows included, after the parent has cleared its own
   * fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTextDealNo = null;
    target.mTextCarNo = null;
    target.mTextDebtPricar = null;
    target.mTextCreateDate = null;
    target.mTextInvoiceType = null;
    target.mTextInvoiceTitle = null;
    target.mTextObtainAddress = null;
    target.mTextPostAddress = null;
    target.mTextPostCode = null;
    target.mTextLinkman = null;
    target.mTextMobileNo = null;
    target.mGroupInvoiceType = null;
    target.mGroupInvoiceTitle = null;
    target.mGroupObtainAddress = null;
    target.mGroupPostAddress = null;
    target.mGroupPostCode = null;
    target.mGroupLinkman = null;
    target.mGroupMoblieNo = null;
  }
}
