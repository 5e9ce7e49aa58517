/*
 * Hands debounced clicks on a bound view to PostAddressDetailsActivity.onClick, where the view
 * passed in decides the action.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostAddressDetailsClickListener2 extends DebouncingOnClickListener {

    final PostAddressDetailsActivity$$ViewBinder binder;
    final PostAddressDetailsActivity activity;

    PostAddressDetailsClickListener2(PostAddressDetailsActivity$$ViewBinder binder, PostAddressDetailsActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Reached only when the debouncing base class accepts the click.
        activity.onClick(view);
    }

}
