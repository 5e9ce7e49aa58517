/*
 * Click handler for the popup's own layout that shows a hint to tap outside the window to close
 * it, instead of closing it.
 */
package com.ralvano.etc2mobile.view.activity.other;

import android.view.View;

import com.ralvano.etc2mobile.util.ToastUtil;

class PopupCloseListener implements android.view.View.OnClickListener {

    final SelectPicPopupWindow popupWindow;

    PopupCloseListener(SelectPicPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The hint is shown on the popup activity passed in at construction.
        ToastUtil.showOnView(popupWindow, "提示：点击窗口外部关闭窗口！");
    }
}
