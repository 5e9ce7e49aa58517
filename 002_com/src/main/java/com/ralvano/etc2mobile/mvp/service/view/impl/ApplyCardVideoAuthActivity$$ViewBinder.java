/*
 * Binds the video-auth screen's next control as a plain View with a click listener, and casts the
 * recorder widget to MovieRecorderView; unbind nulls both after the parent's unbind. A layout
 * missing either id, or holding a different widget type at movie_record, fails at bind time.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyCardVideoAuthActivity$$ViewBinder<T extends ApplyCardVideoAuthActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = view;
    view.setOnClickListener(new ApplyCardVideoAuthClickListener(this, target));
    target.mMovieRecord = finder.castView(finder.findRequiredView(source, R.id.movie_record, "field 'mMovieRecord'"), R.id.movie_record, "field 'mMovieRecord'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNext = null;
    target.mMovieRecord = null;
  }
}
