/*
 * On a long press of a grid item, vibrates for 200 ms and starts the traffic grid's edit mode at
 * the pressed position.
 */
package com.ralvano.etc2mobile.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ralvano.etc2mobile.util.VibrationUtil;

class LongClickEditListener implements AdapterView.OnItemLongClickListener {
    LongClickEditListener(MainHomeFragment fragment){this.fragment = fragment;}
    final MainHomeFragment fragment;
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id)
    {
        VibrationUtil.vibrate2(fragment.mActivity, 200L);
        fragment.trafficGrid.startEditMode(position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
