/*
 * Connects CardQueryResultActivity's five view fields to views in its layout and clears them
 * again. bind first lets the base binder handle inherited fields, then looks up each id with
 * findRequiredView, which fails if the id is absent, and casts the result to the field's type.
 * unbind runs the base unbind and then nulls the same five fields.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class CardQueryResultActivity$$ViewBinder<T extends CardQueryResultActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_card_number, "field 'mTextCardNumber'");
    target.mTextCardNumber = finder.castView(view, R.id.text_card_number, "field 'mTextCardNumber'");
    view = finder.findRequiredView(source, R.id.text_card_type, "field 'mTextCardType'");
    target.mTextCardType = finder.castView(view, R.id.text_card_type, "field 'mTextCardType'");
    view = finder.findRequiredView(source, R.id.text_card_balance, "field 'mTextCardBalance'");
    target.mTextCardBalance = finder.castView(view, R.id.text_card_balance, "field 'mTextCardBalance'");
    view = finder.findRequiredView(source, R.id.group_card_balance, "field 'mGroupCardBalance'");
    // mGroupCardBalance is declared as a plain View, so it needs no cast.
    target.mGroupCardBalance = view;
    view = finder.findRequiredView(source, R.id.group_recharge_records, "field 'mGroupRechargeRecords'");
    target.mGroupRechargeRecords = finder.castView(view, R.id.group_recharge_records, "field 'mGroupRechargeRecords'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these fields drops the activity's references to the views once they are unbound.
    target.mTextCardNumber = null;
    target.mTextCardType = null;
    target.mTextCardBalance = null;
    target.mGroupCardBalance = null;
    target.mGroupRechargeRecords = null;
  }
}
