/*
 * Forwards any click on the view it is attached to into the fragment's onBackPressed, with no
 * other work.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    BackButtonClickListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public void onClick(View v)
    {
        fragment.onBackPressed();
    }
}
