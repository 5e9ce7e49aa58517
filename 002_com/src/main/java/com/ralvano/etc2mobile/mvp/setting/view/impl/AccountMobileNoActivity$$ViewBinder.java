/*
 * Binds the views of AccountMobileNoActivity. After the base binder runs, it stores the
 * text_mobile_no TextView in mTextMobileNo and attaches an AccountMobileNoClickListener to
 * btn_next, which calls the activity's onClick.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class AccountMobileNoActivity$$ViewBinder<T extends AccountMobileNoActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_mobile_no, "field 'mTextMobileNo'");
    target.mTextMobileNo = (TextView) finder.castView(view, R.id.text_mobile_no, "field 'mTextMobileNo'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // The button is not kept in a field, so unbind only has to clear mTextMobileNo.
    view.setOnClickListener(new AccountMobileNoClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextMobileNo = null;
  }
}
