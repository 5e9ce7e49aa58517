/*
 * Fragment pager for the invoice screen with exactly two pages. Page 0 holds the apply fragment
 * and page 1 the record fragment, each created by class name with no arguments.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralvano.etc2mobile.view.fragment.InvoiceApplyFragment;
import com.ralvano.etc2mobile.view.fragment.InvoiceRecordFragment;

class InvoicePagerAdapter extends FragmentPagerAdapter {
    final InvoiceActivity activity;

	InvoicePagerAdapter(InvoiceActivity activity, FragmentManager manager) {
		super(manager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;

		// Any position other than 0 gives the record fragment, and getCount limits positions to 0
		// and 1. FragmentPagerAdapter only calls getItem when the manager has no fragment for that
		// page yet.
		if (position == 0) {
			fragment = Fragment.instantiate(activity.mApplication,
					InvoiceApplyFragment.class.getName(), null);
		} else {
			fragment = Fragment.instantiate(activity.mApplication,
					InvoiceRecordFragment.class.getName(), null);
		}
		return fragment;
	}
}
