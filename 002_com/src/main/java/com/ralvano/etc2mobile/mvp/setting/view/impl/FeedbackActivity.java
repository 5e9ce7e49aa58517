/*
 * Feedback form with name, phone, email and message fields. onCreate applies KeyboardHeightHelper
 * and attaches one text watcher to each field, each watcher given this activity. The submit action
 * is the action-bar item with id 4, which asks FeedbackFormPresenter to submit. The presenter
 * reports whole-form validity through onTotalFormVerified and the submit outcome through
 * onFeedbackSubmitFinish.
 */
package com.ralvano.etc2mobile.mvp.setting.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.setting.presenter.FeedbackFormPresenter;
import com.ralvano.etc2mobile.mvp.setting.presenter.impl.FeedbackFormPresenterImpl;
import com.ralvano.etc2mobile.mvp.setting.view.FeedbackView;
import com.ralvano.etc2mobile.util.KeyboardHeightHelper;
import com.ralvano.etc2mobile.util.ToastUtil;

public class FeedbackActivity extends BaseMvpActivity<FeedbackFormPresenter> implements
        FeedbackView{

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_feed)
    EditText et_feed;

    @Override
    protected FeedbackFormPresenter createPresenter() {
        return new FeedbackFormPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onActionBarClick(View view, int id) {
        // Any other action-bar id goes to the base handling.
        if (id == 4) {
            presenter.submitFeedback();
        }
        else {
            super.onActionBarClick(view, id);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardHeightHelper.assistActivity(this);

        //  检测输入信息格式的正确性
        //
        et_name.addTextChangedListener(new NameTextWatcher(this));

        et_phone.addTextChangedListener(new PhoneTextWatcher(this));
        et_email.addTextChangedListener(new EmailTextWatcher(this));

        et_feed.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    /**
     * Per-field callbacks with empty bodies, so cleared fields and per-field results cause no UI
     * change on this screen.
     */
    public void onEditTextFormClean(int key) {

    }

    public void onEditTextFormVerified(int key, boolean pass) {

    }

    @Override
    public void onFeedbackSubmitFinish(boolean success, String str) {

        ToastUtil.showOnView(mApplication, str);

        // On failure the screen stays open with the entered text kept, after the toast shows the
        // message.
        if (success) {
            finish();
        }
    }

    @Override
    public void onTotalFormVerified(boolean pass) {
        // Only the colour changes, green01 when valid and black24 otherwise; the id 4 action still
        // reaches submitFeedback whatever the form state.
        myActionBar.setRightTextColor(getResources().
                getColor(pass ? R.color.green01 : R.color.black24));
    }
}
