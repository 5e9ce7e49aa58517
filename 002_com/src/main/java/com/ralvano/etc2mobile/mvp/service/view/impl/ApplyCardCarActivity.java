/*
 * Car-details step of the card application: a form screen for plate number, brand, colour, type
 * and a detail field that depends on the type. A tap on the car protocol row asks the presenter to
 * handle the vehicle type. switchCarProtocol then opens the protocol screen for a result, passing
 * the type index. onSelectTruckCar and onSelectCoachCar reshape the same detail row for the two
 * vehicle kinds, reusing its title, value and protocol views.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseFormActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardCarPresenter;
import com.ralvano.etc2mobile.mvp.service.presenter.impl.ApplyCardCarPresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardCarView;

public class ApplyCardCarActivity extends BaseFormActivity<ApplyCardCarPresenter> implements ApplyCardCarView {
    @Bind(R.id.next)
    Button mNext;

    @Bind(R.id.edit_car_no)
    EditText mEditCarNo;

    @Bind(R.id.edit_car_brand)
    EditText mEditCarBrand;

    @Bind(R.id.car_color)
    View mCarColor;

    @Bind(R.id.text_car_color)
    TextView mTextCarColor;

    @Bind(R.id.car_type)
    View mCarType;

    @Bind(R.id.text_car_type)
    TextView mTextCarType;

    @Bind(R.id.car_type_details)
    View mCarTypeDetails;

    @Bind(R.id.text_type_details)
    TextView mTextTypeDetails;

    @Bind(R.id.text_type_details_title)
    TextView mTextTypeDetailsTitle;

    @Bind(R.id.bottom_line)
    View mBottomLine;

    @Bind(R.id.car_protocol)
    View mCarProtocol;

    @Bind(R.id.text_car_protocol)
    TextView mTextCarProtocol;

    @Override
    protected ApplyCardCarPresenter createPresenter() {
        return new ApplyCardCarPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_card_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick( {R.id.car_protocol, R.id.next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.car_protocol:
                // The activity does not pick the vehicle type itself; that is left to the
                // presenter's applyVehicleType.
                presenter.applyVehicleType();
                break;
            case R.id.next:
                break;
        }
    }

    @Override
    public void changeFormStatus(boolean isCompleted) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the detail row, divider and protocol row, and labels the detail as the approved load
     * weight. It clears any earlier value, so switching over from coach does not keep a passenger
     * count.
     */
    public void onSelectTruckCar() {
        mCarTypeDetails.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);

        mCarProtocol.setVisibility(View.VISIBLE);
        mTextCarProtocol.setText(getString(R.string.apply_card_car_truck_protocol));

        mTextTypeDetailsTitle.setText("核定载重量");
        mTextTypeDetails.setText("");
    }

    /**
     * Mirrors onSelectTruckCar, using the coach protocol text and an approved passenger count
     * label; the detail value is cleared for the same reason.
     */
    public void onSelectCoachCar() {
        mCarTypeDetails.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);

        mCarProtocol.setVisibility(View.VISIBLE);
        mTextCarProtocol.setText(getString(R.string.apply_card_car_coach_protocol));

        mTextTypeDetailsTitle.setText("核定载客数");
        mTextTypeDetails.setText("");
    }

    /**
     * The index is passed unchanged as the protocol screen's car type extra, where 0 shows the
     * coach texts and any other value the truck texts. Request code 100 identifies the result when
     * that screen finishes.
     */
    @Override
    public void switchCarProtocol(int index) {
        // index=0：确认已知晓车辆类型所需办理卡类型为 “客车”；
        // index=1：确认已知晓车辆类型所需办理卡类型为 “货车”；
        startActivityForResult(ApplyCardProtocolActivity.getLaunchIntent(mApplication, index), 100);
    }
}
