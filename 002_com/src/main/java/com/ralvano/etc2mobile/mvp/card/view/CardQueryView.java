/*
 * Screen callbacks for a card query: one with card number and balance, one without.
 */
package com.ralvano.etc2mobile.mvp.card.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface CardQueryView extends BaseView {
    void showCardQueryView(String cardNo, String balance);

    void showCardQueryView();
}
