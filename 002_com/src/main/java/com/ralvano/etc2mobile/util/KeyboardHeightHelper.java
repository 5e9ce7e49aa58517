/*
 * Resizes the first child of an activity's android.R.id.content so that it fits the part of the
 * window still visible when a soft keyboard covers the screen. assistActivity builds a helper and
 * passes it to a global-layout listener on that child, so the caller keeps no reference to it.
 * possiblyResizeChildOfContent takes the visible height from the window's visible display frame
 * and compares it with the last height seen. When the height has changed, it sets the child's
 * FrameLayout height and requests a new layout.
 */
package com.ralvano.etc2mobile.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 针对使用windowSoftInputMode="adjustResize"开关虚拟键盘造成的layout重新布局的问题
 */
public class KeyboardHeightHelper {
    private View childOfContent;
    /**
     * Starts at 0, so the first call with a nonzero visible height always resizes.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new KeyboardHeightHelper(activity);
    }

    private KeyboardHeightHelper(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutAdapter(this));
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    final void possiblyResizeChildOfContent() {
        int usableHeightNow = this.computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = childOfContent.getRootView().getHeight();
            int heightDifference = rootViewHeight - usableHeightNow;
            // Example: root 1920 and visible 1000 give a difference of 920, which is above 480, so
            // the height becomes 1000; visible 1800 gives 120, so the height returns to 1920.
            boolean show = heightDifference > (rootViewHeight / 4);
            if (show) {
                // more than a quarter of the screen is covered: keyboard probably visible
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                frameLayoutParams.height = rootViewHeight;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * menthod of computing child of content useable height .
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);

        return (r.bottom - r.top);
    }
}
