/*
 * Binds the applicant-info screen's next button, license input and license type label, and
 * attaches click listeners to next and to the license type row. The license_type_view row gets a
 * listener but no field, so unbind has only three fields to clear.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyCardInfoActivity$$ViewBinder<T extends ApplyCardInfoActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new ApplyCardInfoClickListener(this, target));
    target.mEditLicense = finder.castView(finder.findRequiredView(source, R.id.edit_license, "field 'mEditLicense'"), R.id.edit_license, "field 'mEditLicense'");
    target.mTextLicenseType = finder.castView(finder.findRequiredView(source, R.id.text_license_type, "field 'mTextLicenseType'"), R.id.text_license_type, "field 'mTextLicenseType'");
    // Only a method binding is requested for this id, which is why its description names no field.
    view = finder.findRequiredView(source, R.id.license_type_view, "method 'onClick'");
    view.setOnClickListener(new ApplyCardInfoNextClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNext = null;
    target.mEditLicense = null;
    target.mTextLicenseType = null;
  }
}
