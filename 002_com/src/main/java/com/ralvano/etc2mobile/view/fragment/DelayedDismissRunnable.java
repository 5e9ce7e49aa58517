/*
 * Dismisses the fragment's details popup when run, and does nothing if the popup was never created
 * or is already hidden.
 */
package com.ralvano.etc2mobile.view.fragment;

class DelayedDismissRunnable implements Runnable
{
    DelayedDismissRunnable(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public void run()
    {
        if (fragment.detailsPopup != null && fragment.detailsPopup.isShowing())
        {
            fragment.detailsPopup.dismiss();
        }
    }
}
