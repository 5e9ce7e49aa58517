/*
 * First screen of the card application: the user toggles agreement to the terms, then goes on to
 * the applicant-info screen. Taps on the toggle are passed to the presenter, and the screen
 * changes its agreement display only when onProtocolStatusChange is called. That callback is also
 * what enables or greys out the next button.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardPresenter;
import com.ralvano.etc2mobile.mvp.service.presenter.impl.ApplyCardPresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardView;

public class ApplyCardActivity extends BaseMvpActivity<ApplyCardPresenter> implements ApplyCardView {

    @Bind(R.id.next)
    Button mNext;

    @Bind(R.id.protocol_status)
    View mProtocolStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_card;
    }

    @Override
    protected ApplyCardPresenter createPresenter() {
        return new ApplyCardPresenterImpl();
    }

    @OnClick( {  R.id.next, R.id.protocol_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.protocol_status:
                // No agreement flag is kept here; the toggling is left entirely to the presenter.
                presenter.toggleAgreement();
                break;

            case R.id.next:
                // Opens the next step with the application context; the next button's clickable
                // flag, set in onProtocolStatusChange, is what controls whether a tap gets here.
                startActivity(new Intent(mApplication, ApplyCardInfoActivity.class));
                break;
        }
    }

    @Override
    public void onProtocolStatusChange(boolean isAgreed) {
        // When agreed, the next button is green and clickable and the toggle is selected;
        // otherwise it is grey and not clickable and the toggle is deselected. While clickable is
        // cleared, a touch on the button does not fire its click listener.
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
}
