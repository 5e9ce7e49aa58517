/*
 * Handler that ends the pull-to-refresh animation of the fragment's list when it receives message
 * 0 and ignores every other code.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    RefreshHandler(BaseRefreshFragment fragment){this.fragment = fragment;}
    final BaseRefreshFragment fragment;
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        // RefreshListener sends 0 when a pull-up finds no more data to load.
        case 0:
            fragment.mRefreshListView.onRefreshComplete();
            break;
        default:
            break;
        }
    }
}
