/*
 * Screen that reads a card and shows the result reported back to onDelayCardFinish. A read starts
 * either from the read button or when the base activity reports card status 0, and both paths go
 * through the presenter. Action bar tag 5 asks the presenter for help, and showHelpView then shows
 * a blurred full-screen popup that is built once and reused.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.content.Intent;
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
import com.ralvano.etc2mobile.mvp.card.presenter.DelayCardPresenter;
import com.ralvano.etc2mobile.mvp.card.presenter.impl.DelayCardPresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.DelayCardView;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;

// 推迟
public class CardDelayActivity extends BaseMvpActivity<DelayCardPresenter> implements DelayCardView {
    @Bind(R.id.group_content)
    View            mGroupContent;
    @Bind(R.id.text_read_status)
    TextView        mTextReadStatus;
    @Bind(R.id.image_success_status)
    View            mImageSuccessStatus;
    // 推迟帮助视图
    PopupWindow     helpPopup;

    @Override
    protected DelayCardPresenter createPresenter() {
        return new DelayCardPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_delay;
    }

    /**
     * Action bar clicks with tag 5 go to the presenter's help; every other tag is left to the base
     * class handler.
     */
    @Override
    public void onActionBarClick(View v, int tag) {
        // 标题栏帮助按钮
        if (tag == 5) {
            presenter.showHelp();
        } else {
            super.onActionBarClick(v, tag);
        }
    }

    @Override
    protected void onCardStatusChange(SmartCardConfig.ConnectionType type, SmartCardConfig.DeviceInfo deviceInfo, int cardStatus, Intent intent) {
        // Only status 0 starts a read; any other status change is ignored here.
        if (cardStatus == 0) {
            presenter.readCard();
        }
    }

    @OnClick({R.id.image_read_card, R.id.btn_read_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_read_card:
                // The read-card image does not read; it opens WebViewActivity with a title and the
                // NFC help URL.
                Intent intent = new Intent(mApplication, WebViewActivity.class);
                intent.putExtra("title", "推荐NFC功能手机清单");
                intent.putExtra("url", ApiUrls.nfcHelpUrl);
                startActivity(intent);
                break;
            case R.id.btn_read_card:
                presenter.readCard();
                break;
        }
    }
    // 实现方法

    @Override
    public void onDelayCardFinish(boolean isSuccess, String msg) {
        // Success shows the status image and green text, while failure hides the image with
        // INVISIBLE, so the layout keeps its space, and uses black text. The message is set in
        // both cases.
        if (isSuccess) {
            mImageSuccessStatus.setVisibility(View.VISIBLE);
            mTextReadStatus.setTextColor(getResources().getColor(R.color.green01));
        } else {
            mImageSuccessStatus.setVisibility(View.INVISIBLE);
            mTextReadStatus.setTextColor(getResources().getColor(R.color.black44));
        }
        mTextReadStatus.setText(msg);
    }

    @Override
    public void showHelpView() {
        // The popup is built only on the first call, so the blur below is taken once from
        // mGroupContent as it looked then; later calls just show the same popup again.
        if (helpPopup == null) {
            // 初始化引导页
            View helpContent = View.inflate(mApplication, R.layout.shade_card_query, null);
            // Taps on the overlay's group_content go to CardDelayDismissListener.
            helpContent.findViewById(R.id.group_content).setOnClickListener(new CardDelayDismissListener(this));
            View shareHelp = helpContent.findViewById(R.id.sv_shard_card_help);
            // 执行毛玻璃效果
            PopupHelper.blurBackground(mApplication, mGroupContent, shareHelp);
            // Passing true makes the popup focusable, and it is sized to the full screen width and
            // height.
            helpPopup = new PopupWindow(helpContent, ScreenUtils.getScreenWidth(mApplication), ScreenUtils.getScreenHeight(mApplication), true);
            helpPopup.setBackgroundDrawable(getResources().getDrawable(R.color.background_color));
            helpPopup.setOutsideTouchable(true);
        }
        helpPopup.showAtLocation(mTextReadStatus, Gravity.LEFT, 0, 0);
    }
}
