/*
 * Builds full-screen popup windows from a layout and blurs a background view behind them.
 * createPopupWindow sizes the window from UserSession's screen size and lets a click on the
 * layout's group_content view close it. blurBackground draws a blurred capture of one view into
 * another.
 */
package com.ralvano.etc2mobile.util;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.view.ui.blurview.Blurry;

public class PopupHelper {

    public static PopupWindow createPopupWindow(Context context, int layoutId) {
        View layout = View.inflate(context, layoutId, null);
        // The final true makes the window focusable.
        PopupWindow popupWindow = new PopupWindow(layout, UserSession.screenWidth, UserSession.screenHeight, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.background_color));
        popupWindow.setOutsideTouchable(true);
        View group = layout.findViewById(R.id.group_content);
        if (group != null) {
            group.setOnClickListener(new DismissOnClickListener(popupWindow));
        }
        return popupWindow;
    }

    public static void blurBackground(Context context, View fromView, View toView) {
        try {
            Blurry.with(context).radius(25).sampling(5).capture(fromView).into(toView);
        } catch (Exception e) {
            // Any failure in capturing or blurring falls back to the solid bg_shade color.
            toView.setBackgroundColor(context.getResources().getColor(R.color.bg_shade));
        }
    }
}
