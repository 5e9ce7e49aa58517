/*
 * Binds the card-edit screen's five text fields, the low-money field and the two group containers
 * into the activity after the parent binder runs. Every lookup is required, so each id must be in
 * the layout or binding fails. No listeners are attached here, and unbind clears all eight fields
 * after the parent's unbind.
 */
package com.ralvano.etc2mobile.mvp.mine.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ETCCardEditActivity$$ViewBinder<T extends ETCCardEditActivity>
        extends BaseMvpActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mEditMobileNo = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_mobile_no, "field 'mEditMobileNo'"), R.id.edit_mobile_no,
                "field 'mEditMobileNo'");
        target.mEditBillUnit = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_bill_unit, "field 'mEditBillUnit'"), R.id.edit_bill_unit,
                "field 'mEditBillUnit'");
        target.mEditUserAddress = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_user_address, "field 'mEditUserAddress'"), R.id.edit_user_address,
                "field 'mEditUserAddress'");
        target.mEditPostCode = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_post_code, "field 'mEditPostCode'"), R.id.edit_post_code,
                "field 'mEditPostCode'");
        target.mEditEmail = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_email, "field 'mEditEmail'"), R.id.edit_email,
                "field 'mEditEmail'");
        View view;
        // The group containers are bound as plain Views, so no cast is needed.
        view = finder.findRequiredView(source, R.id.group_lowmoeny, "field 'mGroupLowmoney'");
        target.mGroupLowmoney = view;
        target.mEditLowmoney = finder.castView(finder.<View>findRequiredView(source,
                R.id.edit_lowmoney, "field 'mEditLowmoney'"), R.id.edit_lowmoney,
                "field 'mEditLowmoney'");
        // This is the group the activity hides for cards where CardUtils.isNonZeroSubtype holds.
        view = finder.findRequiredView(source, R.id.group_sutong_card, "field 'mGroupSuTongCard'");
        target.mGroupSuTongCard = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // A field added to bind must also be cleared here so the views are not kept after
        // unbinding.
        target.mEditMobileNo = null;
        target.mEditBillUnit = null;
        target.mEditUserAddress = null;
        target.mEditPostCode = null;
        target.mEditEmail = null;
        target.mGroupLowmoney = null;
        target.mEditLowmoney = null;
        target.mGroupSuTongCard = null;
    }
}
