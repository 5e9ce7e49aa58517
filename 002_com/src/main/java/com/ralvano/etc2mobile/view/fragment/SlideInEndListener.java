package com.ralvano.etc2mobile.view.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the given view when its slide-in starts (slideInView hides it during the start delay);
 * the mirror of HideOnAnimationEndListener.
 */
class SlideInEndListener implements Animator.AnimatorListener {
    SlideInEndListener(MainHomeFragment fragment, View view){this.fragment = fragment;this.view = view;}
    final MainHomeFragment fragment;
    final View view;

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
