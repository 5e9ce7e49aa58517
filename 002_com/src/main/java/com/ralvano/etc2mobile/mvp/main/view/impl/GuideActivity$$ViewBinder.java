/*
 * Binds the guide pager and circle indicator from the inflated layout into GuideActivity's fields
 * and clears them again on unbind. In both directions the base binder runs first, so inherited
 * fields are handled before these.
 */
package com.ralvano.etc2mobile.mvp.main.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class GuideActivity$$ViewBinder<T extends GuideActivity> extends BaseMvpActivity$$ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with a message naming the field if the id is absent from the
        // layout, and castView casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuideViewPager'");
        target.mGuideViewPager = finder.castView(view, R.id.guide_viewpager, "field 'mGuideViewPager'");
        view = finder.findRequiredView(source, R.id.guide_indicator, "field 'mGuideIndicator'");
        target.mGuideIndicator = finder.castView(view, R.id.guide_indicator, "field 'mGuideIndicator'");
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);

        target.mGuideViewPager = null;
        target.mGuideIndicator = null;
    }
}
