/*
 * Dismisses the PopupWindow it was built with when the view it is attached to is clicked;
 * PopupHelper attaches it to group_content.
 */
package com.ralvano.etc2mobile.util;

import android.view.View;
import android.widget.PopupWindow;

final class DismissOnClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;

    DismissOnClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
