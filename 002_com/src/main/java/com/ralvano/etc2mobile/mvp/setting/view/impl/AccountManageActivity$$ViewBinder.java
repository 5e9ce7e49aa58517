/*
 * Binds and releases the views of AccountManageActivity. After the base binder runs, bind looks up
 * list_actions in the source and stores it in mListActions as a ListView. unbind clears that field
 * after the base unbind, so the activity keeps no view reference.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no list_actions
    // view.
    view = finder.findRequiredView(source, R.id.list_actions, "field 'mListActions'");
    target.mListActions = (ListView) finder.castView(view, R.id.list_actions, "field 'mListActions'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListActions = null;
  }
}
