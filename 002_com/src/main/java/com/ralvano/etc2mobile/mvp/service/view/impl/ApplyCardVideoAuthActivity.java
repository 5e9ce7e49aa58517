/*
 * Video authentication step: a tap on next makes the movie recorder widget visible, and onReadyOk
 * does the same. It reuses the applicant-info presenter type, creating a new
 * ApplyCardInfoPresenterImpl for this screen.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.service.presenter.ApplyCardInfoPresenter;
import com.ralvano.etc2mobile.mvp.service.presenter.impl.ApplyCardInfoPresenterImpl;
import com.ralvano.etc2mobile.mvp.service.view.ApplyCardVideoAuthView;
import com.ralvano.etc2mobile.view.ui.MovieRecorderView;

public class ApplyCardVideoAuthActivity extends BaseMvpActivity<ApplyCardInfoPresenter> implements ApplyCardVideoAuthView {

    @Bind(R.id.next)
    View mNext;

    @Bind(R.id.movie_record)
    MovieRecorderView mMovieRecord;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_card_video_auth;
    }

    @Override
    protected ApplyCardInfoPresenter createPresenter() {
        return new ApplyCardInfoPresenterImpl();
    }

    @OnClick(R.id.next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Only the recorder's visibility changes here.
                mMovieRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void onReadyOk() {
        mMovieRecord.setVisibility(View.VISIBLE);
    }

    public void startRecorderMovie() {
    }
}
