/*
 * Makes the given view invisible once an animation ends; start, repeat and cancel callbacks do
 * nothing.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEndListener implements Animator.AnimatorListener{
    HideOnAnimationEndListener(MainHomeFragment fragment, View view){this.fragment = fragment;this.view = view;}
    final MainHomeFragment fragment;
    final View view;

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animarion)
    {
        // INVISIBLE keeps the view's layout space, unlike GONE. A cancelled animation still
        // reaches this method, because Animator calls onAnimationEnd after onAnimationCancel.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animaion)
    {

    }

    @Override
    public void onAnimationStart(Animator animation)
    {
    }
}
