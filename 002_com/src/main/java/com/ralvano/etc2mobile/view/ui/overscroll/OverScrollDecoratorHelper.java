package com.ralvano.etc2mobile.view.ui.overscroll;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Elastic over-scroll: dragging a list or scroll view beyond its top or bottom pulls its content
 * along (damped), and letting go springs it back.
 */
public class OverScrollDecoratorHelper {

    private static final float DRAG_RATIO = 0.33f;

    public static void setUpOverScroll(ScrollView scrollView) {
        attach(scrollView);
    }

    public static void setUpOverScroll(ListView listView) {
        attach(listView);
    }

    private static void attach(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setOnTouchListener(new BounceTouchListener(view));
    }

    private static class BounceTouchListener implements View.OnTouchListener {
        private final View view;
        private float startY;
        private boolean overScrolling;

        BounceTouchListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getRawY();
                    overScrolling = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - startY;
                    boolean atTop = !view.canScrollVertically(-1);
                    boolean atBottom = !view.canScrollVertically(1);
                    if ((dy > 0 && atTop) || (dy < 0 && atBottom) || overScrolling) {
                        if (!overScrolling) {
                            overScrolling = true;
                            startY = event.getRawY();
                            dy = 0;
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            view.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if ((dy > 0 && !atTop) || (dy < 0 && !atBottom)) {
                            // Back inside the content: scroll normally again, from a new
                            // down at this point, as the cancel above ended the view's gesture.
                            overScrolling = false;
                            view.setTranslationY(0);
                            MotionEvent down = MotionEvent.obtain(event);
                            down.setAction(MotionEvent.ACTION_DOWN);
                            view.onTouchEvent(down);
                            down.recycle();
                            return false;
                        }
                        view.setTranslationY(dy * DRAG_RATIO);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (overScrolling || view.getTranslationY() != 0) {
                        overScrolling = false;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(300).start();
                        return true;
                    }
                    return false;
            }
            return false;
        }
    }
}
