/*
 * Screen that shows the current mobile number and starts the change flow. onCreate asks
 * MobileNoPresenter to load the number, which is shown through showMobileNoInfo. The next button
 * makes the presenter open SMS verification with request code 101. An OK result passes the
 * returned smsToken to updateMobileNo, which can open the update page with code 102. An OK result
 * from that page reloads the number and sets this screen's own result to OK.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.other.view.impl.VerifySmsCodeActivity;
import com.ralvano.etc2mobile.mvp.setting.presenter.MobileNoPresenter;
import com.ralvano.etc2mobile.mvp.setting.presenter.impl.MobileNoPresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.AccountMobileNoView;

public class AccountMobileNoActivity extends BaseMvpActivity<MobileNoPresenter> implements
        AccountMobileNoView{

    @Bind(R.id.text_mobile_no)
    TextView mTextMobileNo;

    @Override
    protected MobileNoPresenter createPresenter() {
        return new MobileNoPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_mobile_no;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {

            // The token is read only after an OK result for the 101 request that
            // switchVeritySmsCodePage starts.
            String smsToken = data.getStringExtra("smsToken");
            presenter.updateMobileNo(smsToken);
        }
        else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {

            presenter.loadMobileNo();

            // Setting OK here lets AccountManageActivity's 101 handler reload its rows once this
            // screen closes.
            setResult(Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {

        // Only btn_next is routed here, by AccountMobileNoClickListener.
        switch (view.getId()){
            case R.id.btn_next:

                presenter.openVerifySmsPage();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter.loadMobileNo();
    }

    @Override
    public void showMobileNoInfo(String mobile) {
        mTextMobileNo.setText(mobile);
    }

    @Override
    public void switchVeritySmsCodePage(int actionKey, String mobile, int verifyType) {
        Intent intent = VerifySmsCodeActivity.getLaunchIntent(mApplication,
                actionKey, mobile, null, verifyType);
        startActivityForResult(intent, 101);
    }

    @Override
    public void switchUpdateMobileNoPage(String smsToken) {
        startActivityForResult(AccountUpdateMobileNoActivity
                .getLaunchIntent(mApplication, smsToken), 102);
    }
}
