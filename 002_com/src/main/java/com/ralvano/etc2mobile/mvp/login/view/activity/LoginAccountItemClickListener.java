package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to LoginActivity.onItemClick unchanged. Unlike the click forwarders,
 * it is not debounced.
 */
class LoginAccountItemClickListener implements AdapterView.OnItemClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginAccountItemClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
    activity.onItemClick(p0, p1, p2, p3);
  }
}
