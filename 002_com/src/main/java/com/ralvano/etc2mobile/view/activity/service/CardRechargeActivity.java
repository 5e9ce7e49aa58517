/*
 * First step of card recharge. A card event or the read button calls startRecharge, which asks
 * SmartCardHelper to read the card and deliver results to CardRechargeHandler. Users without a
 * card go to CardRechargeInputActivity, passing first through LoginActivity (request 101) when no
 * account is signed in. On the first launch a help overlay appears after one second, tracked by
 * the "pay_help" preference. The no-card image pulses with a looping scale animation that
 * onDestroy cancels.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.mvp.login.view.activity.LoginActivity;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.ralvano.etc2mobile.util.PrefsUtil;
import com.ralvano.etc2mobile.util.SmartCardHelper;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.activity.other.WebViewActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

/**
 * 速通卡充值
 */
public class CardRechargeActivity extends BaseActivity {
    private View groupContent;
    TextView statusText;
    /**
     * The button's clickable flag also serves as the guard that stops a second read from starting.
     */
    Button readCardButton;
    private ImageView noCardImage;
    private AnimatorSet animSet;
    /**
     * Built lazily on first use and reused afterwards.
     */
    PopupWindow helpPopup;

    private SmartCardHelper cardReader;

    @SuppressLint("HandlerLeak")
    private Handler cardHandler = new CardRechargeHandler(this);

    private void startRecharge() {
        // Both the button and onCardStatusChange reach this method. Only the first trigger starts
        // a read, and later ones are ignored until the button is made clickable again.
        synchronized (this) {
            if (readCardButton.isClickable()) {
                readCardButton.setClickable(false);

                showLoadingView(getString(R.string.loading), false);

                statusText.setText(R.string.recharge_read_carding);
                cardReader.readCardInfo(cardHandler);
            }
        }
    }

    final void showHelpPopup() {
        if (helpPopup == null) {
            View parent = View.inflate(mApplication, R.layout.shade_card_recharge, null);
            // Tapping the overlay's content group is handled by CardRechargeDismissListener.
            parent.findViewById(R.id.group_content).setOnClickListener(new CardRechargeDismissListener(this));

            View contentView = parent.findViewById(R.id.sv_shard_card_help);
            PopupHelper.blurBackground(mApplication, groupContent, contentView);

            // Sized to the full screen from UserSession, with focusable true so the popup takes
            // touches and the back key.
            helpPopup = new PopupWindow(parent, UserSession.screenWidth, UserSession.screenHeight, true);
            helpPopup.setBackgroundDrawable(getResources().getDrawable(R.color.background_color));
            helpPopup.setOutsideTouchable(true);
        }

        helpPopup.showAtLocation(statusText, Gravity.LEFT, 0, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cardReader = new SmartCardHelper(this);
        // Defaults to true, so help shows on the first run. The flag is cleared right away, so
        // later launches skip help even if this one closes before the delay ends.
        boolean showHelp = PrefsUtil.getBoolean("pay_help", true);
        if (showHelp) {
            cardHandler.postDelayed(new CardRechargeRunnable(this), 1000);
            PrefsUtil.putBoolean("pay_help", false);
        }

        // Runs only on API 14 and above. Below that animSet stays null, which onDestroy checks
        // for.
        if (Build.VERSION.SDK_INT > 13) {
            // Three grow-and-shrink cycles in 5000 ms, each segment about 833 ms. The huge repeat
            // count makes the pulse loop effectively forever.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(noCardImage, "scaleX", 1.0f, 1.5f,
                    1.0f, 1.5f, 1.0f, 1.5f, 1.0f);
            scaleX.setDuration(5000);
            scaleX.setRepeatCount(999999999);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(noCardImage, "scaleY", 1.0f, 1.5f,
                    1.0f, 1.5f, 1.0f, 1.5f, 1.0f);
            scaleY.setDuration(5000);
            scaleY.setRepeatCount(999999999);
            animSet = new AnimatorSet();
            animSet.playTogether(scaleX, scaleY);
            animSet.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (animSet != null) {
            // Cancelled so the near-endless animation stops when the activity is destroyed.
            animSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_card_recharge);
        groupContent = findViewById(R.id.group_content);
        statusText = (TextView)findViewById(R.id.read_card_status);
        readCardButton = (Button)findViewById(R.id.read_card);
        // The activity itself receives these clicks in onClick.
        readCardButton.setOnClickListener(this);
        noCardImage = (ImageView)findViewById(R.id.image_no_card);
        noCardImage.setOnClickListener(this);
        findViewById(R.id.no_card).setOnClickListener(this);
        findViewById(R.id.read_card_map).setOnClickListener(this);
        ((MyActionBar)findViewById(R.id.action_bar)).setOnActionBarClickListener(this);
    }

    @Override
    public void onActionBarClick(View view, int clickType) {
        // Type 5 opens help; every other type is handled by BaseActivity.
        if (clickType == 5) {
            // 帮助
            showHelpPopup();
        } else {
            super.onActionBarClick(view, clickType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil2.logInfo("requestCode: " + requestCode + ", resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the login request from onClick. After a successful login the user continues
        // straight to number entry.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            startActivity(new Intent(mApplication, CardRechargeInputActivity.class));
        }
    }

    @Override
    protected void onCardStatusChange(SmartCardConfig.ConnectionType cardType, SmartCardConfig.DeviceInfo cardInfo, int newStatus, Intent intent) {
        // Status 0 runs the same guarded read as the button, so an arriving card and a tap cannot
        // start two reads.
        if (newStatus == 0) {
            startRecharge();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_card:
            case R.id.image_no_card:
                // Signed-in users skip the login screen.
                if (UserSession.accountInfo != null) {
                    startActivity(new Intent(mApplication, CardRechargeInputActivity.class));
                } else {
                    startActivityForResult(new Intent(mApplication, LoginActivity.class), 101);
                }
                break;
            case R.id.read_card_map:
                // 查看手机清单
                Intent mapIntent = new Intent(mApplication, WebViewActivity.class);
                mapIntent.putExtra("title", "推荐NFC功能手机清单");
                // WebViewActivity reads the "title" and "url" extras.
                mapIntent.putExtra("url", ApiUrls.nfcHelpUrl);
                startActivity(mapIntent);
                break;
            case R.id.read_card:
                // 读取卡片
                startRecharge();
                break;
        }
    }
}
