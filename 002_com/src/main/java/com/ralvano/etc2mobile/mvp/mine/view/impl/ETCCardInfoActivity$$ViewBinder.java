/*
 * Fills the ETCCardInfoActivity view fields from its layout and clears them again. bind first lets
 * the BaseMvpActivity binder set the inherited fields, then looks up each required view by id and
 * casts it to the field's declared type. unbind reverses this: it calls the base unbind and nulls
 * every field that bind set, so the activity no longer references the views.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ETCCardInfoActivity$$ViewBinder<T extends com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardInfoActivity> extends com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder<T> {
  /**
   * The description string passed with each lookup is used only in the error ButterKnife raises
   * when the id is missing from the layout or the view has the wrong type. A layout change that
   * drops one of these ids therefore makes bind fail at once instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_card_number, "field 'mTextCardNumber'");
    target.mTextCardNumber = finder.castView(view, R.id.text_card_number, "field 'mTextCardNumber'");
    view = finder.findRequiredView(source, R.id.text_account_number, "field 'mTextAccountNumber'");
    target.mTextAccountNumber = finder.castView(view, R.id.text_account_number, "field 'mTextAccountNumber'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mTextUsername'");
    target.mTextUsername = finder.castView(view, R.id.text_user_name, "field 'mTextUsername'");
    view = finder.findRequiredView(source, R.id.text_user_no, "field 'mTextUserNo'");
    target.mTextUserNo = finder.castView(view, R.id.text_user_no, "field 'mTextUserNo'");
    view = finder.findRequiredView(source, R.id.text_mobile_phone, "field 'mTextMobilePhone'");
    target.mTextMobilePhone = finder.castView(view, R.id.text_mobile_phone, "field 'mTextMobilePhone'");
    view = finder.findRequiredView(source, R.id.text_bill_unit, "field 'mTextBillUnit'");
    target.mTextBillUnit = finder.castView(view, R.id.text_bill_unit, "field 'mTextBillUnit'");
    view = finder.findRequiredView(source, R.id.text_user_address, "field 'mTextUserAdress'");
    target.mTextUserAdress = finder.castView(view, R.id.text_user_address, "field 'mTextUserAdress'");
    view = finder.findRequiredView(source, R.id.text_post_code, "field 'mTextPostCode'");
    target.mTextPostCode = finder.castView(view, R.id.text_post_code, "field 'mTextPostCode'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'mTextEmail'");
    target.mTextEmail = finder.castView(view, R.id.text_email, "field 'mTextEmail'");
    view = finder.findRequiredView(source, R.id.text_low_money, "field 'mTextLowMoney'");
    target.mTextLowMoney = finder.castView(view, R.id.text_low_money, "field 'mTextLowMoney'");
    // No cast is needed here because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.group_low_money, "field 'mGroupLowMoney'");
    target.mGroupLowMoney = view;
  }

  /**
   * This must mirror bind field for field.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextCardNumber = null;
    target.mTextAccountNumber = null;
    target.mTextUsername = null;
    target.mTextUserNo = null;
    target.mTextMobilePhone = null;
    target.mTextBillUnit = null;
    target.mTextUserAdress = null;
    target.mTextPostCode = null;
    target.mTextEmail = null;
    target.mTextLowMoney = null;
    target.mGroupLowMoney = null;
  }
}
