/*
 * Ends the local session when the off-line broadcast arrives. It unbinds push for the current
 * account, clears the in-memory account and the saved login property, then sends an attached view
 * to MainActivity's off-line launch intent.
 */
package com.ralvano.etc2mobile.mvp.main.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elvinia.pn.api.PushApi;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.PrefsUtil;

final class OffLineReceiver extends BroadcastReceiver {

    final MainPresenterImpl presenter;

    OffLineReceiver(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The literal comes first, so a null action fails the check and is ignored.
        if ("com.ralvano.etc2mobile.ACTION_NOTIFY_OFF_LINE".equals(action)) {
            // Unbinding push needs the account's gid, so it is skipped when no account is held.
            // The saved login is removed either way.
            if (UserSession.accountInfo != null) {
                PushApi.unbind(presenter.context, UserSession.accountInfo.gid);
                UserSession.accountInfo = null;
            }
            PrefsUtil.remove("loginProperty");

            if (presenter.getView() != null)
                presenter.getView().switchPage(MainActivity.getOffLineLaunchIntent(presenter.context));
        }
    }
}
