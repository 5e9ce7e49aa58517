/*
 * Opens CardRechargeLoadActivity when a dialog button wired to this listener is pressed, passing
 * along the bundle given at construction. The dialog and the button index are ignored.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ralvano.etc2mobile.view.activity.service.CardRechargeLoadActivity;

class CardQueryResultLoadDialogListener implements DialogInterface.OnClickListener {
  final CardQueryResultActivity activity;
  final Bundle bundle;

  CardQueryResultLoadDialogListener(CardQueryResultActivity activity, Bundle bundle) {
    this.activity = activity;
    this.bundle = bundle;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The intent is built with the activity's mApplication context but is started from the
    // activity itself, and the bundle goes under the key "bundle".
    Intent intent = new Intent(activity.mApplication, CardRechargeLoadActivity.class);
    intent.putExtra("bundle", bundle);
    activity.startActivity(intent);
  }
}
