/*
 * Forwards the back key to the fragment's onBackPressed.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.KeyEvent;
import android.view.View;

class MainHomeKeyListener implements View.OnKeyListener
{
    final MainHomeFragment fragment;

    MainHomeKeyListener(MainHomeFragment mainHomeFragment)
    {
        fragment = mainHomeFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        // Returning false leaves the event unconsumed for other handlers.
        if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
        {
            fragment.onBackPressed();
        }
        return false;
    }
}
