/*
 * Card balance query screen. On creation it sets the abnormal view to type 6 and asks the
 * presenter for a query. The presenter answers through one of two showCardQueryView overloads, and
 * each one shows one layout group, hides the other and sets the abnormal view to type 4. A read
 * starts from either read button or when the base activity reports card status 0. Help is shown
 * directly as a blurred full-screen popup that is built once.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.mvp.base.view.acitvity.BaseMvpActivity;
import com.ralvano.etc2mobile.mvp.card.presenter.CardQueryPresenter;
import com.ralvano.etc2mobile.mvp.card.presenter.impl.CardQueryPresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.CardQueryView;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.ui.AbnormalView;

// 卡余額查询页面
public class CardQueryActivity extends BaseMvpActivity<CardQueryPresenter> implements CardQueryView {
    @Bind(R.id.group_content)
    View            mGroupContent;
    @Bind(R.id.text_read_status)
    View            mTextReadStatus;
    @Bind(R.id.abnormal_view)
    AbnormalView    mAbnormalView;
    @Bind(R.id.group_query_by_net)
    View            mGroupQueryByNet;
    @Bind(R.id.group_query_by_read)
    View            mGroupQueryByRead;
    @Bind(R.id.text_card_no)
    TextView        mTextCardNo;
    @Bind(R.id.text_card_balance)
    TextView        mTextCardBalance;
    // 卡余額查询帮助视图
    PopupWindow     helpPopup;

    @Override
    protected CardQueryPresenter createPresenter() {
        return new CardQueryPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_query;
    }

    @Override
    public void onActionBarClick(View v, int tag) {
        // 标题栏帮助按钮
        if (tag == 5) {
            // Help is shown here directly, not through the presenter; other tags go to the base
            // class handler.
            showHelpPopup();
        } else {
            super.onActionBarClick(v, tag);
        }
    }

    @Override
    protected void onCardStatusChange(SmartCardConfig.ConnectionType type, SmartCardConfig.DeviceInfo deviceInfo, int cardStatus, Intent intent) {
        // Only status 0 starts a read; other statuses are ignored.
        if (cardStatus == 0) {
            presenter.readCard();
        }
    }

    /**
     * 展示帮助引导页面
     */
    private void showHelpPopup() {
        // The popup is built on the first call only, so the blur of mGroupContent is taken once
        // and reused on later shows.
        if (helpPopup == null) {
            // 初始化引导页
            View helpContent = View.inflate(mApplication, R.layout.shade_card_query, null);
            helpContent.findViewById(R.id.group_content).setOnClickListener(new CardQueryDismissListener(this));
            View shareHelp = helpContent.findViewById(R.id.sv_shard_card_help);
            // 执行毛玻璃效果
            PopupHelper.blurBackground(mApplication, mGroupContent, shareHelp);
            // The popup is focusable and full-screen; the anchor view passed below only supplies
            // the window to attach to.
            helpPopup = new PopupWindow(helpContent, ScreenUtils.getScreenWidth(mApplication), ScreenUtils.getScreenHeight(mApplication), true);
            helpPopup.setBackgroundDrawable(getResources().getDrawable(R.color.background_color));
            helpPopup.setOutsideTouchable(true);
        }
        helpPopup.showAtLocation(mTextReadStatus, Gravity.LEFT, 0, 0);
    }

    @OnClick({R.id.image_read_card, R.id.btn_read_card, R.id.btn_read_card2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_read_card:
                Intent intent = new Intent(mApplication, WebViewActivity.class);
                intent.putExtra("title", "推荐NFC功能手机清单");
                intent.putExtra("url", ApiUrls.nfcHelpUrl);
                startActivity(intent);
                break;
            case R.id.btn_read_card:
            // Both read buttons share one case, so the button in either layout group starts the
            // same presenter read.
            case R.id.btn_read_card2:
                presenter.readCard();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because mAbnormalView is used right after it and the
        // bound fields have to exist by then.
        super.onCreate(savedInstanceState);
        // 设置异常视图状态
        mAbnormalView.setErrorType(6);
        // The query starts only after type 6 is set, so that state is in place before a presenter
        // callback replaces it with type 4.
        presenter.queryCard();
    }

    //实现方法
    @Override
    public void showCardQueryView() {
        // 设置View的显示与隐藏
        mGroupQueryByNet.setVisibility(View.GONE);
        // No data arrives here: mGroupQueryByRead is shown and mGroupQueryByNet hidden, and the
        // number and balance texts keep whatever they held before.
        mGroupQueryByRead.setVisibility(View.VISIBLE);
        // 设置异常视图状态
        mAbnormalView.setErrorType(4);
    }

    @Override
    public void showCardQueryView(String cardNo, String balance) {
        // 设置信息
        mTextCardNo.setText(cardNo);
        // The two-argument form fills number and balance first, then shows mGroupQueryByNet and
        // hides mGroupQueryByRead, the mirror of the no-argument form.
        mTextCardBalance.setText(balance);
        // 设置View的显示与隐藏
        mGroupQueryByRead.setVisibility(View.GONE);
        mGroupQueryByNet.setVisibility(View.VISIBLE);
        // 设置异常视图状态
        mAbnormalView.setErrorType(4);
    }
}
