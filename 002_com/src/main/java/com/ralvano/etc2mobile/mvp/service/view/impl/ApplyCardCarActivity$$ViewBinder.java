/*
 * Binds every widget of the car-details screen into ApplyCardCarActivity fields, and hooks the
 * next button and the car protocol row to click listeners. Every lookup is required, so the layout
 * must contain all thirteen ids or bind fails. castView also checks that each widget's type
 * matches its field. unbind reverses this by nulling the same thirteen fields after the parent's
 * unbind.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity$$ViewBinder;

public class ApplyCardCarActivity$$ViewBinder<T extends ApplyCardCarActivity> extends BaseMvpActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same View object is cast into the Button field and then given the click listener, which
    // is why the description names both the field and the method for error messages.
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new ApplyCardCarClickListener(this, target));
    target.mEditCarNo = finder.castView(finder.findRequiredView(source, R.id.edit_car_no, "field 'mEditCarNo'"), R.id.edit_car_no, "field 'mEditCarNo'");
    target.mEditCarBrand = finder.castView(finder.findRequiredView(source, R.id.edit_car_brand, "field 'mEditCarBrand'"), R.id.edit_car_brand, "field 'mEditCarBrand'");
    // Container rows such as car_color are stored without a cast, because their fields are
    // declared as plain View.
    target.mCarColor = finder.findRequiredView(source, R.id.car_color, "field 'mCarColor'");
    target.mTextCarColor = finder.castView(finder.findRequiredView(source, R.id.text_car_color, "field 'mTextCarColor'"), R.id.text_car_color, "field 'mTextCarColor'");
    target.mCarType = finder.findRequiredView(source, R.id.car_type, "field 'mCarType'");
    target.mTextCarType = finder.castView(finder.findRequiredView(source, R.id.text_car_type, "field 'mTextCarType'"), R.id.text_car_type, "field 'mTextCarType'");
    target.mCarTypeDetails = finder.findRequiredView(source, R.id.car_type_details, "field 'mCarTypeDetails'");
    target.mTextTypeDetails = finder.castView(finder.findRequiredView(source, R.id.text_type_details, "field 'mTextTypeDetails'"), R.id.text_type_details, "field 'mTextTypeDetails'");
    target.mTextTypeDetailsTitle = finder.castView(finder.findRequiredView(source, R.id.text_type_details_title, "field 'mTextTypeDetailsTitle'"), R.id.text_type_details_title, "field 'mTextTypeDetailsTitle'");
    target.mBottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    // The row is held in the local variable so that the object stored in the field is the same one
    // that gets the click listener.
    view = finder.findRequiredView(source, R.id.car_protocol, "field 'mCarProtocol' and method 'onClick'");
    target.mCarProtocol = view;
    view.setOnClickListener(new ApplyCardCarNextClickListener(this, target));
    target.mTextCarProtocol = finder.castView(finder.findRequiredView(source, R.id.text_car_protocol, "field 'mTextCarProtocol'"), R.id.text_car_protocol, "field 'mTextCarProtocol'");
  }

  /**
   * Nulling after super.unbind drops the activity's references to the old views, so they are not
   * held once the layout is gone.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNext = null;
    target.mEditCarNo = null;
    target.mEditCarBrand = null;
    target.mCarColor = null;
    target.mTextCarColor = null;
    target.mCarType = null;
    target.mTextCarType = null;
    target.mCarTypeDetails = null;
    target.mTextTypeDetails = null;
    target.mTextTypeDetailsTitle = null;
    target.mBottomLine = null;
    target.mCarProtocol = null;
    target.mTextCarProtocol = null;
  }
}
