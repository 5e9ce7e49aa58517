/*
 * Click handler bound to one cell position of a CustomIconAdapter. On a click it reads the
 * adapter's listener field and, if it is set, passes that position to it.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    final CustomIconAdapter adapter;
    final int position;

    IconClickListener(CustomIconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onActionClick(position);
        }
    }
}
