/*
 * Broadcast receiver that sets the fragment's isLoginStatusChange flag to true for any intent it
 * receives, without checking the action or extras.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStatusReceiver extends BroadcastReceiver
{
    LoginStatusReceiver(BaseRefreshFragment fragment){this.fragment = fragment;}
    final BaseRefreshFragment fragment;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.isLoginStatusChange = true;
    }
}
