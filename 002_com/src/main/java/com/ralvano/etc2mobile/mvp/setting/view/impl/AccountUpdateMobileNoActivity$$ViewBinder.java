/*
 * Binds the views of AccountUpdateMobileNoActivity. After the base binder runs, it stores the
 * current-number TextView, the new-number EditText, the delete icon and the next button in their
 * fields. The delete icon and the next button each get their own listener, DeleteClickListener and
 * NextClickListener. Both route clicks to the activity's single onClick, which tells them apart by
 * view id. unbind clears all four fields after the base unbind.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class AccountUpdateMobileNoActivity$$ViewBinder<T extends AccountUpdateMobileNoActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_mobile_no, "field 'mTextMoblieNo'");
    target.mTextMoblieNo = (TextView) finder.castView(view, R.id.text_mobile_no, "field 'mTextMoblieNo'");
    view = finder.findRequiredView(source, R.id.edit_mobile_no, "field 'mEditMobileNo'");
    target.mEditMobileNo = (EditText) finder.castView(view, R.id.edit_mobile_no, "field 'mEditMobileNo'");
    view = finder.findRequiredView(source, R.id.image_mobile_no_delete, "field 'mImageMobileNoDelete' and method 'onClick'");
    // The icon is stored as a plain View, so no cast is needed.
    target.mImageMobileNoDelete = view;
    view.setOnClickListener(new DeleteClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = view;
    view.setOnClickListener(new NextClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTextMoblieNo = null;
    target.mEditMobileNo = null;
    target.mImageMobileNoDelete = null;
    target.mBtnNext = null;
  }
}
