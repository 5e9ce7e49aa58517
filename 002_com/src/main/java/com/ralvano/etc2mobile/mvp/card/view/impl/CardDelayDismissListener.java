/*
 * Closes the activity's help popup when clicked; helpPopup must be set before this listener can
 * fire.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.view.View;

class CardDelayDismissListener implements View.OnClickListener {
  final CardDelayActivity activity;

  CardDelayDismissListener(CardDelayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.helpPopup.dismiss();
  }
}
