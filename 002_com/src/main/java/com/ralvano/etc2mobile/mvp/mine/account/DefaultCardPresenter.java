/*
 * Lets the user choose a default card from a list supplied through showCards. Picking a position
 * sends that card's number to the server unless the card is already the default. On success,
 * DefaultCardCallback updates the flags in the same list.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.mine.presenter.EtcCardListPresenter;

import java.util.ArrayList;

public class DefaultCardPresenter extends EtcCardListPresenter {

	/**
	 * Set only by showCards, so loadCardsByPage needs it set first and the position in range.
	 */
	ArrayList<ETCCardInfo> cardList;

	@Override
	public void loadCardsByPage(int position) {
		ETCCardInfo card = cardList.get(position);
		if(!card.defaultCard) {
			getView().showLoadingView();

			RequestParams params = new RequestParams();
			// The number sent is cardNetNo followed directly by cardNo.
			params.putParam("etcCardNo", card.cardNetNo + card.cardNo);
			HttpRequestDao.get(context, ApiUrls.modifyDefaultEtcCardUrl, params, new DefaultCardCallback(this, Object.class, card));
		}
	}



	@Override
	public void showCards(ArrayList<ETCCardInfo> list) {
		cardList = list;
	}
}
