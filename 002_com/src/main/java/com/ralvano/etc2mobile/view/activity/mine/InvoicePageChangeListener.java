/*
 * Keeps the two invoice tab labels in step with the pager. When a page is selected, its label gets
 * the slide background and green text, while the other label loses its background and takes the
 * secondary colour. The scroll callbacks do nothing.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.support.v4.view.ViewPager;

import com.ralvano.etc2mobile.R;

class InvoicePageChangeListener implements ViewPager.OnPageChangeListener {
    final InvoiceActivity activity;

	InvoicePageChangeListener(InvoiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int color01 = activity.getResources().getColor(R.color.green01);
		int color02 = activity.getResources().getColor(R.color.black75);

		// Position 0 is the apply tab and 1 is the record tab, in the same order as
		// InvoicePagerAdapter. Any other position leaves both labels unchanged.
		switch (position) {
		case 0:
			activity.mTextInvoiceApply.setBackgroundResource(R.drawable.bg_slide);
			activity.mTextInvoiceApply.setTextColor(color01);
			activity.mTextInvoiceRecord.setBackgroundDrawable(null);
			activity.mTextInvoiceRecord.setTextColor(color02);
			break;
		case 1: {
			activity.mTextInvoiceApply.setBackgroundDrawable(null);
			activity.mTextInvoiceApply.setTextColor(color02);
			activity.mTextInvoiceRecord.setBackgroundResource(R.drawable.bg_slide);
			activity.mTextInvoiceRecord.setTextColor(color01);
			break;
		}
		}
	}
}
