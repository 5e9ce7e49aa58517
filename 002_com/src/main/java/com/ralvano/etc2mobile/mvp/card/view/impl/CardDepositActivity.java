/*
 * Deposit entry screen. Reading the card, from the button or when the base activity reports card
 * status 0, goes to the presenter, which answers through the DepositView callbacks. A successful
 * answer opens the pay screen with the presenter's bundle, and a failed one shows a toast. A load
 * prompt instead raises a dialog that passes the bundle on. Action bar tag 5 asks the presenter
 * for help, which is shown as a full-screen popup built once and reused.
 */
package com.ralvano.etc2mobile.mvp.card.view.impl;

import android.app.Dialog;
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
import com.ralvano.etc2mobile.mvp.card.presenter.DepositPresenter;
import com.ralvano.etc2mobile.mvp.card.presenter.impl.DepositPresenterImpl;
import com.ralvano.etc2mobile.mvp.card.view.DepositView;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargeInputActivity;
import com.ralvano.etc2mobile.view.activity.service.CardRechargePayActivity;

// 存款页面
public class CardDepositActivity extends BaseMvpActivity<DepositPresenter> implements DepositView {
    @Bind(R.id.text_read_status)
    TextView        mTextReadStatus;
    // 存款帮助视图
    PopupWindow     helpPopup;

    @Override
    protected DepositPresenter createPresenter() {
        return new DepositPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_card_deposit;
    }

    /**
     * Tag 5 is routed to the presenter's help; every other tag goes to the base class handler.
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
        // Only status 0 triggers a read; other statuses are ignored.
        if (cardStatus == 0) {
            presenter.readCard();
        }
    }

    @OnClick({R.id.image_read_model, R.id.btn_read_card, R.id.text_no_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_read_model:
                Intent intent = new Intent(mApplication, WebViewActivity.class);
                intent.putExtra("title", "推荐NFC功能手机清单");
                intent.putExtra("url", ApiUrls.nfcHelpUrl);
                startActivity(intent);
                break;
            case R.id.btn_read_card:
                presenter.readCard();
                break;
            case R.id.text_no_card:
                // The no-card link skips reading and opens the recharge input screen directly.
                startActivity(new Intent(mApplication, CardRechargeInputActivity.class));
                break;
        }
    }
    // 实现方法

    @Override
    public void showHelpView() {
        // The popup is built on first use and reused afterwards; no blur step is applied to this
        // overlay.
        if (helpPopup == null) {
            // 初始化引导页
            View helpContent = View.inflate(mApplication, R.layout.shade_card_help, null);
            // Taps on the overlay's group_content go to CardDepositDismissListener.
            helpContent.findViewById(R.id.group_content).setOnClickListener(new CardDepositDismissListener(this));
            // The popup is focusable and sized to the whole screen width and height.
            helpPopup = new PopupWindow(helpContent, ScreenUtils.getScreenWidth(mApplication), ScreenUtils.getScreenHeight(mApplication), true);
            helpPopup.setBackgroundDrawable(getResources().getDrawable(R.color.background_color));
            helpPopup.setOutsideTouchable(true);
        }
        helpPopup.showAtLocation(mTextReadStatus, Gravity.LEFT, 0, 0);
    }

    /**
     * The dialog is created and shown at once, and the bundle is handed to
     * CardDepositLoadDialogListener along with the confirm label. This screen keeps no other
     * reference to that bundle.
     */
    @Override
    public void switchDepositLoadPage(Bundle bundle) {
        // 圈存提示
        Dialog dialog = DialogUtils.createAlertDialog(
                this,
                "提示",
                "有可圈存金额，请先进行圈存！",
                false,
                "确定",
                new CardDepositLoadDialogListener(this, bundle),
                null,
                null,
                null);
        dialog.show();
    }

    @Override
    public void switchDepositPage(boolean isSuccess, String msg, Bundle bundle) {
        // On success the bundle travels under the key bundle to CardRechargePayActivity, which
        // must read it by that key; on failure the message is toasted and the user stays on this
        // page.
        if (isSuccess) {
            startActivity(new Intent(mApplication, CardRechargePayActivity.class).putExtra("bundle", bundle));
        } else {
            ToastUtil.showOnView(mApplication, msg);
        }
    }
}
