/*
 * Binds the card-add screen's number field, delete icon and submit button into the activity after
 * the parent binder runs. The icon and the button each also get a separate click listener built
 * from this binder and the target. unbind clears all three fields.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ETCCardAddActivity$$ViewBinder<T extends ETCCardAddActivity>
        extends BaseMvpActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mEditCardNumber = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_card_number, "field 'mEditCardNumber'"), R.id.edit_card_number,
                "field 'mEditCardNumber'");
        View view;
        // The same lookup both fills the field and attaches the listener, so the view must exist
        // in the layout.
        view = finder.findRequiredView(source, R.id.image_card_number_delete,
                "field 'mImageCardNumberDelete' and method 'onClick'");
        target.mImageCardNumberDelete = view;
        view.setOnClickListener(new ETCCardAddFirstClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = view;
        view.setOnClickListener(new ETCCardAddSecondClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEditCardNumber = null;
        target.mImageCardNumberDelete = null;
        target.mBtnSubmit = null;
    }
}
