/*
 * Forwards debounced clicks on a bound view to PostAddressDetailsActivity.onClick, which tells
 * views apart by the view it is passed.
 */
package com.ralvano.etc2mobile.mvp.other.view.impl;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostAddressDetailsClickListener1 extends DebouncingOnClickListener {

    final PostAddressDetailsActivity$$ViewBinder binder;
    final PostAddressDetailsActivity activity;

    PostAddressDetailsClickListener1(PostAddressDetailsActivity$$ViewBinder binder, PostAddressDetailsActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks the debouncing base class lets through.
        activity.onClick(view);
    }

}
