/*
 * Applies a confirmed default-card change to the presenter's in-memory list. When the server
 * answers errorCode 0, it clears defaultCard on every card in cardList and then sets it on the
 * requested card, leaving every other listed card unmarked. Other codes and transport failures
 * only report failure to the view.
 */
package com.ralvano.etc2mobile.mvp.mine.account;

import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.entity.ErrorInfo;
import com.ralvano.etc2mobile.data.http.ObjectResponseHandler;

import org.apache.http.Header;

class DefaultCardCallback extends ObjectResponseHandler<Object> {

	final DefaultCardPresenter presenter;
	final ETCCardInfo card;

	DefaultCardCallback(DefaultCardPresenter presenter, Class<Object> type, ETCCardInfo card) {
		super(type);
		this.presenter = presenter;
		this.card = card;
	}

	@Override
	public void onObjectSuccess(int statusCode, Header[] headers, ErrorInfo error, Object result) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			if (error.errorCode == 0) {
				// The flags change only after the server confirms, so a failed request leaves the
				// previous default as it was.
				for(ETCCardInfo  cardInfo : presenter.cardList){
					cardInfo.defaultCard = false;
				}
				card.defaultCard = true;
				presenter.getView().onSetDefaultETCCardFinish(true, "修改默认卡成功！");
			} else {
				presenter.getView().onSetDefaultETCCardFinish(false, error.errorInfo);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		if (presenter.getView() != null) {
			presenter.getView().dissLoadingView();
			presenter.getView().onSetDefaultETCCardFinish(false, "服务器繁忙，请稍后重试！");
		}
	}


}
