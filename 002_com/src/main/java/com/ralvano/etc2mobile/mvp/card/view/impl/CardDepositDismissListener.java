/*
 * Closes CardDepositActivity's help popup when clicked; the popup field must already be set when
 * the click arrives.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

class CardDepositDismissListener implements View.OnClickListener {
  final CardDepositActivity activity;

  CardDepositDismissListener(CardDepositActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.helpPopup.dismiss();
  }
}
