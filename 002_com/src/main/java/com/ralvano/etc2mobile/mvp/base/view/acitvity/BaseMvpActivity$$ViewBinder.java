/*
 * Butter Knife binder for BaseMvpActivity. bind looks up R.id.action_bar as optional, so a layout
 * without it leaves myActionBar null instead of failing, and unbind clears the field again.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

public class BaseMvpActivity$$ViewBinder<T extends com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.myActionBar = (MyActionBar) finder.castView((View) finder.findOptionalView(source, R.id.action_bar, null), R.id.action_bar, "field 'myActionBar'");
    }

    @Override public void unbind(T target) {
        target.myActionBar = null;
    }
}
