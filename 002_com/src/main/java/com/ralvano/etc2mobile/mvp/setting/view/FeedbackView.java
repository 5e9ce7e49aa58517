/*
 * Callbacks the feedback presenter uses to report whole-form validation and the outcome of a
 * submission.
 */
package com.ralvano.etc2mobile.mvp.setting.view;

import com.ralvano.etc2mobile.mvp.base.view.BaseView;

public interface FeedbackView extends BaseView{

    //  完成相关表单的验证
    //
    void onTotalFormVerified(boolean pass);
    void onFeedbackSubmitFinish(boolean success, String str);
}
