/*
 * A long press vibrates for 200 ms and starts the grid's edit mode at the pressed icon, which
 * begins dragging. Returning true consumes the press so no item click follows it.
 */
package com.ralvano.etc2mobile.view.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.util.VibrationUtil;

//长按事件监听
class MoreItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MoreActivity activity;
    MoreItemLongClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
      VibrationUtil.vibrate2(activity.mApplication, 200L);
        activity.gridView.startEditMode(position);
        return true;
    }
}
