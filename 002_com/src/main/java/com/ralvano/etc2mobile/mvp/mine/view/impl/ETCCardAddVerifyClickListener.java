/*
 * Dialog button listener that captures the card details when it is built and, when pressed, passes
 * them unchanged to ETCCardAddActivity.onVerifyCardNumberSuccess.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.content.DialogInterface;

class ETCCardAddVerifyClickListener implements DialogInterface.OnClickListener {
  final ETCCardAddActivity activity;
  final int cardType;
  final String cardNumber;
  final String cardNetNo;
  final int cardSubType;

  ETCCardAddVerifyClickListener(ETCCardAddActivity activity, int cardType, String cardNumber, String cardNetNo, int cardSubType) {
    this.activity = activity;
    this.cardType = cardType;
    this.cardNumber = cardNumber;
    this.cardNetNo = cardNetNo;
    this.cardSubType = cardSubType;
  }

  /**
   * Both the dialog and which are ignored, so every button this listener is attached to has the
   * same effect.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onVerifyCardNumberSuccess(cardType, cardNumber, cardNetNo, cardSubType);
  }
}
