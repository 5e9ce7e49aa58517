/*
 * Action-sheet handler that unbinds one card. Whichever item is clicked, it shows a loading view
 * and sends a GET request to the unbind endpoint. EtcCardUnbindCallback later hides that view and
 * refreshes the list.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.view.ui.ActionSheet;

class EtcCardUnbindListener implements ActionSheet.MenuItemClickListener {
	final ETCCardInfo cardInfo;
    final EtcCardListActivity activity;

	EtcCardUnbindListener(EtcCardListActivity activity, ETCCardInfo cardInfo) {
		super();
		this.activity = activity;
		this.cardInfo = cardInfo;
	}

	@Override
	public void onItemClick(int itemIndex) {
		activity.showLoadingView("正在加载，请稍后", false);
		RequestParams params = new RequestParams();
		// etcCardNo is built as cardNetNo followed by cardNo, joined with the + operator.
		// itemIndex is never checked, so every item in the sheet triggers the same request.
		params.putParam("etcCardNo", (Object) (cardInfo.cardNetNo + cardInfo.cardNo));
		HttpRequestDao.get(activity.mApplication, ApiUrls.unbindEtcCardUrl,
				params,
				new EtcCardUnbindCallback(this, Object.class));
	}
}
