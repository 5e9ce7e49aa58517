/*
 * Reports a radio click with the view's current selected state; the view changes only when the
 * presenter calls changeRadioStatus back on the activity.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import android.view.View;

import com.ralvano.etc2mobile.mvp.base.presenter.impl.FormPresenter;

class RadioClickListener implements View.OnClickListener {
    final BaseFormActivity activity;
    final int position;


    RadioClickListener(BaseFormActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((FormPresenter) activity.presenter).onRadioChanged(position, v.isSelected());
    }
}
