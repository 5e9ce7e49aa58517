/*
 * Routes a click on the attached view to the fragment's onBackPressed and does nothing else.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;

class HomeBackClickListener implements View.OnClickListener {
    HomeBackClickListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public void onClick(View v)
    {
        fragment.onBackPressed();
    }
}
