/*
 * Scrolls the full city list to the section of the touched index letter and flashes that letter in
 * the activity's overlay for 1.5 seconds, using the section maps and handler that
 * SwitchCityActivity prepares.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;

import com.ralvano.etc2mobile.view.ui.MyLetterListView;

//字母监听
class LetterTouchListener implements
        MyLetterListView.OnTouchingLetterChangedListener {
    final SwitchCityActivity activity;
    LetterTouchListener(SwitchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(final String s) {
        // A letter that starts no section has no entry, so touching it neither scrolls nor shows
        // the overlay.
        if (activity.letterPositions.get(s) != null) {
            int position = activity.letterPositions.get(s);
            // letterPositions holds city indexes; the list has its header rows above the cities.
            activity.allCityList.setSelection(position + activity.allCityList.getHeaderViewsCount());
            activity.overlayText.setText(activity.sectionLetters[position]);
            activity.overlayText.setVisibility(View.VISIBLE);
            // The pending hide is removed before a new one is posted, so the 1500 ms countdown
            // restarts while the finger slides across letters.
            activity.handler.removeCallbacks(activity.hideOverlayTask);
            activity.handler.postDelayed(activity.hideOverlayTask, 1500L);
        }
    }
}
