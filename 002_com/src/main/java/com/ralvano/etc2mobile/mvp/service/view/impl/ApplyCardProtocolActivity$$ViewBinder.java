/*
 * Binds the protocol screen's subject and content text views, the agreement toggle and the next
 * control, and attaches a click listener to the toggle and to next. The text views are cast to
 * TextView; the toggle and next are kept as plain Views with no cast. unbind clears all four
 * fields after the parent's unbind.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyCardProtocolActivity$$ViewBinder<T extends ApplyCardProtocolActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.mProtocolSubject = finder.castView(finder.findRequiredView(source, R.id.protocol_subject, "field 'mProtocolSubject'"), R.id.protocol_subject, "field 'mProtocolSubject'");
    // The lookup uses the id procotol_content exactly as it is spelled in R; renaming either the
    // id or the layout entry alone breaks bind.
    target.mProtocolContent = finder.castView(finder.findRequiredView(source, R.id.procotol_content, "field 'mProtocolContent'"), R.id.procotol_content, "field 'mProtocolContent'");
    view = finder.findRequiredView(source, R.id.protocol_status, "field 'mProtocolStatus' and method 'onClick'");
    target.mProtocolStatus = view;
    view.setOnClickListener(new ApplyCardProtocolClickListener(this, target));
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = view;
    view.setOnClickListener(new ApplyCardProtocolNextClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mProtocolSubject = null;
    target.mProtocolContent = null;
    target.mProtocolStatus = null;
    target.mNext = null;
  }
}
