/*
 * Binds the single ListView of ETCCardSetDefaultActivity after the base binder has run, and fails
 * if the layout lacks list_etc_card or that view is not a ListView. unbind nulls the field again
 * after the base unbind.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ETCCardSetDefaultActivity$$ViewBinder<T extends com.ralvano.etc2mobile.mvp.mine.view.impl.ETCCardSetDefaultActivity> extends com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list_etc_card, "field 'mListETCCard'");
    target.mListETCCard = finder.castView(view, R.id.list_etc_card, "field 'mListETCCard'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListETCCard = null;
  }
}
