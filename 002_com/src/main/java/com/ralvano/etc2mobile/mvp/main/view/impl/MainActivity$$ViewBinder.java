/*
 * Binds and releases MainActivity's mTabHost field, chaining to the base binder first so inherited
 * fields are handled before this one.
 */
package com.ralvano.etc2mobile.mvp.main.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseMvpActivity$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.main_tabhost, "field 'mTabHost'");
        target.mTabHost = finder.castView(view, R.id.main_tabhost, "field 'mTabHost'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);

        // Cleared after the base unbind so the activity keeps no reference to the tab host view.
        target.mTabHost = null;
    }
}
