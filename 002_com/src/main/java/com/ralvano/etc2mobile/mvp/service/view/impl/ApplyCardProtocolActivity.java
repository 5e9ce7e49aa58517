/*
 * Protocol screen for one vehicle type: it reads a car type index from its launch intent and fills
 * the subject and content with coach or truck text. The user toggles agreement there before moving
 * on to video authentication. Callers build the intent with getLaunchIntent, so the extra key
 * always matches what onCreate reads. Agreement taps go to the presenter, and
 * onProtocolStatusChange enables or greys out the next control.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardProtocolPresenter;
import com.ralvano.etc2mobile.mvp.service.presenter.impl.ApplyCardProtocolPresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardProtocolView;

public class ApplyCardProtocolActivity extends BaseMvpActivity<ApplyCardProtocolPresenter> implements ApplyCardProtocolView {

    @Bind(R.id.protocol_subject)
    TextView mProtocolSubject;

    @Bind(R.id.procotol_content)
    TextView mProtocolContent;

    @Bind(R.id.protocol_status)
    View mProtocolStatus;

    @Bind(R.id.next)
    View mNext;


    @Override
    protected int getContentView() {
        return R.layout.activity_apply_card_protocol;
    }

    @Override
    protected ApplyCardProtocolPresenter createPresenter() {
        return new ApplyCardProtocolPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to 0, which shows the coach text; any other value, such as 1 or
        // 5, falls through to the truck text.
        int carType = getIntent().getIntExtra(EXTRA_CAR_TYPE, 0);
        if (carType == 0) {
            mProtocolSubject.setText(getResources().getString(R.string.apply_card_coach_protocol_subject));
            mProtocolContent.setText(getResources().getString(R.string.apply_card_coach_protocol_content));
        } else {
            mProtocolSubject.setText(getResources().getString(R.string.apply_card_truck_protocol_subject));
            mProtocolContent.setText(getResources().getString(R.string.apply_card_truck_protocol_content));
        }
    }


    @OnClick( {R.id.protocol_status, R.id.next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.protocol_status:
                // The toggle state is not held in this activity; the display changes only when
                // onProtocolStatusChange is called.
                presenter.toggleService();
                break;

            case R.id.next:
                // Opens video authentication on top of this screen.
                startActivity(new Intent(mApplication, ApplyCardVideoAuthActivity.class));
                break;
        }
    }

    @Override
    public void onProtocolStatusChange(boolean isAgreed) {
        // Same rule as on the first apply-card screen: green and clickable when agreed, grey and
        // not clickable otherwise, with the toggle's selected state following the flag.
        if (isAgreed) {
            mNext.setClickable(true);
            mNext.setBackgroundColor(getResources().getColor(R.color.green01));
            mProtocolStatus.setSelected(true);
        } else {
            mNext.setClickable(false);
            mNext.setBackgroundColor(getResources().getColor(R.color.black20));
            mProtocolStatus.setSelected(false);
        }
    }

    /**
     * One key shared by getLaunchIntent and onCreate, so the writer and the reader of the extra
     * cannot drift apart.
     */
    private static final String EXTRA_CAR_TYPE = "carType";

    /**
     * A carTypeIndex of 0 selects the coach texts; any other value selects the truck texts.
     */
    public static Intent getLaunchIntent(Context context, int carTypeIndex) {
        return new Intent(context, ApplyCardProtocolActivity.class)
                .putExtra(EXTRA_CAR_TYPE, carTypeIndex);

    }
}
