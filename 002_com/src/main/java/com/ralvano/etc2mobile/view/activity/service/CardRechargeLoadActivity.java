/*
 * Final recharge step, which loads the paid amount onto the card. It reads cardNumber, cardBalance
 * and payBalance from the "bundle" extra and shows the two balances formatted from cents. The next
 * button, or a card status of 0, calls SmartCardHelper.readCardForRecharge with results going to
 * CardRechargeLoadHandler. Back and the action bar's type-1 click both open CardRechargeActivity
 * instead of returning to the previous screen.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.SmartCardHelper;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.RechargeProcessView;

/**
 * 圈存
 */
public class CardRechargeLoadActivity extends BaseActivity {
    private TextView cardNumberText;
    private TextView cardBalanceText;
    private TextView loadBalanceText;

    private String cardNumber;
    /**
     * Set once and never cleared in this class, so each activity instance starts at most one load.
     */
    boolean loadStarted;

    private SmartCardHelper cardReader;

    @SuppressLint("HandlerLeak")
    private Handler loadHandler = new CardRechargeLoadHandler(this);

    private void startLoad() {
        // The lock and flag together stop the button and a card event from both starting a load.
        synchronized (CardRechargeLoadActivity.this) {
            if (!loadStarted) {
                loadStarted = true;

                showLoadingView("正在圈存，请不要拿走卡片！", false);
                cardReader.readCardForRecharge(loadHandler, cardNumber);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The "bundle" extra is required; without it this line throws a NullPointerException.
        cardNumber = bundle.getString("cardNumber");
        cardNumberText.setText(CardUtils.formatCardNumber(bundle.getString("cardNumber")));
        // getLong gives 0 for a missing key, so an absent balance is shown as a formatted zero.
        cardBalanceText.setText(String.format("%s元", CardUtils.formatCents(bundle.getLong("cardBalance"))));
        loadBalanceText.setText(String.format("%s元", CardUtils.formatCents(bundle.getLong("payBalance"))));

        cardReader = new SmartCardHelper(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_card_recharge_load);
        cardNumberText = (TextView)findViewById(R.id.text_card_number);
        cardBalanceText = (TextView)findViewById(R.id.card_balance);
        loadBalanceText = (TextView)findViewById(R.id.load_balance);

        findViewById(R.id.next).setOnClickListener(this);
        ((MyActionBar)findViewById(R.id.action_bar)).setOnActionBarClickListener(this);
        ((RechargeProcessView)findViewById(R.id.recharge_process)).setProcessDesc2("充值圈存");
    }

    @Override
    public void onActionBarClick(View view, int clickType) {
        // Only type 1 is handled here. Other types do nothing, because super is not called.
        if (clickType == 1) {
            startActivity(new Intent(mApplication, CardRechargeActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; a new CardRechargeActivity starts
        // on top of it.
        startActivity(new Intent(mApplication, CardRechargeActivity.class));
    }

    @Override
    protected void onCardStatusChange(SmartCardConfig.ConnectionType cardType, SmartCardConfig.DeviceInfo cardInfo, int newStatus, Intent intent) {
        if (newStatus == 0) {
            startLoad();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // 圈存
                startLoad();
                break;
        }
    }
}
