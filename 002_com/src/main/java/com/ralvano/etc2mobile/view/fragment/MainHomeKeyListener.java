package com.ralvano.etc2mobile.view.fragment;

import android.view.KeyEvent;
import android.view.View;

class MainHomeKeyListener implements View.OnKeyListener
{
    final MainHomeFragment fragment;

    MainHomeKeyListener(MainHomeFragment mainhomefragment)
    {
        fragment = mainhomefragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Returning false leaves the event unconsumed for other handlers.
        if(i == KeyEvent.KEYCODE_BACK && keyevent.getAction() == KeyEvent.ACTION_UP)
        {
            fragment.onBackPressed();
        }
        return false;
    }
}
