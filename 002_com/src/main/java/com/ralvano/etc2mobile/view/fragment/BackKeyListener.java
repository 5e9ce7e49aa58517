/*
 * Turns a back-key release on the attached view into a call to the fragment's onBackPressed.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener
{
    BackKeyListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            fragment.onBackPressed();
        }
        // Returning false leaves the key event unconsumed, even after back handling ran, so the
        // view's default key handling still receives it.
        return false;
    }
}
