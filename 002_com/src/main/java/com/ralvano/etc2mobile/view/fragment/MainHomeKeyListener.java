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
        // Key code 4 is the back key. Returning false leaves the event unconsumed for other
        // handlers.
        if(i == 4 && keyevent.getAction() == KeyEvent.ACTION_UP)
        {
            fragment.onBackPressed();
        }
        return false;
    }
}
