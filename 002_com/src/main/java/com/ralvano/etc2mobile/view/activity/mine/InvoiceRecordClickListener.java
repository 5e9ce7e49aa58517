/*
 * Click handler for one invoice record row that opens the details screen for that record.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.view.View;

import com.ralvano.etc2mobile.data.entity.InvoicePostInfo;

class InvoiceRecordClickListener implements View.OnClickListener {
    final InvoiceRecordSummaryActivity activity;
    final InvoicePostInfo info;

	InvoiceRecordClickListener(InvoiceRecordSummaryActivity activity, InvoicePostInfo info) {
		super();
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View view) {

		Intent i = new Intent(activity.mApplication,
				InvoiceRecordDetailsActivity.class);

		// Only the record's post_ID is passed, under the key "postId".
		i.putExtra("postId", info.post_ID);
		activity.startActivity(i);
	}
}
