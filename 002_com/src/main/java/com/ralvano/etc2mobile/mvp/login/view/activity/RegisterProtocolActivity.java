/*
 * Protocol page shown during registration, using a generic presenter. Its next button sets
 * RESULT_OK and closes the page, which RegisterActivity receives as request code 104.
 */
package com.ralvano.etc2mobile.mvp.login.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.presenter.impl.PresenterImpl;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;

public class RegisterProtocolActivity extends BaseMvpActivity<PresenterImpl> {

    @Override
    protected PresenterImpl createPresenter() {
        return new PresenterImpl<>();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register_protocol;
    }

    @OnClick({R.id.btn_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_next:
                // The result must be set before finish so that it is delivered to the calling
                // activity.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
