/*
 * Wires ApplyCardActivity's next button and protocol toggle to their fields and click listeners,
 * and clears both fields on unbind. bind looks each view up by id in the source, so a layout
 * without either id fails at bind time rather than on first use.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyCardActivity$$ViewBinder<T extends ApplyCardActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the base-class views are set before this class's fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new ApplyCardActivityClickListener(this, target));
    target.mProtocolStatus = finder.findRequiredView(source, R.id.protocol_status, "field 'mProtocolStatus' and method 'onClick'");
    target.mProtocolStatus.setOnClickListener(new ApplyCardActivityNextClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNext = null;
    target.mProtocolStatus = null;
  }
}
