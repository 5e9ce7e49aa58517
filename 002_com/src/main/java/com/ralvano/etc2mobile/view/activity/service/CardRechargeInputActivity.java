/*
 * Lets the user type a card number to recharge without reading the card. On start it requests the
 * card list through CardListCallback. Typing goes through CacheAccountTextWatcher, and
 * showCacheAccountView shows cached numbers in a drop-down that hides on the next touch release.
 * On submit, the format is checked with CardUtils. A number found in boundCardNumbers opens
 * CardRechargePayActivity directly; any other number is sent to the server for validation through
 * CardNumberCheckCallback.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.ETCCardInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.mvp.base.adapter.SimpleAdapter;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.CommonUtil;
import com.ralvano.etc2mobile.util.PopupHelper;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 输入ETC卡号
 */
public class CardRechargeInputActivity extends BaseActivity {
    private View groupContent;
    EditText cardNoInput;
    View deleteButton;
    View submitButton;

    ListView cardList;
    private SimpleAdapter<String>  cardAdapter;

    PopupWindow helpPopup;

    ArrayList<String>  cacheCardNumbers = new ArrayList<>();
    /**
     * Created in a field initializer and attached to the input in initView. It receives the
     * activity so it can call showCacheAccountView.
     */
    private TextWatcher cardNoWatcher = new CacheAccountTextWatcher(CardRechargeInputActivity.this);

    private void showHelpPopup() {
        // The keyboard is hidden first so it does not cover the overlay.
        CommonUtil.hideKeyboard(cardNoInput);

        if (helpPopup == null) {
            View parent = View.inflate(mApplication, R.layout.shade_card_recharge2, null);
            parent.findViewById(R.id.group_content).setOnClickListener(new CardRechargeInputDismissListener(this));

            View contentView = parent.findViewById(R.id.sv_shard_card_help);
            PopupHelper.blurBackground(mApplication, groupContent, contentView);

            helpPopup = new PopupWindow(parent, UserSession.screenWidth, UserSession.screenHeight, true);
            helpPopup.setBackgroundDrawable(getResources().getDrawable(R.color.background_color));
            helpPopup.setOutsideTouchable(true);
        }

        helpPopup.showAtLocation(cardNoInput, Gravity.LEFT, 0, 0);
    }

    /**
     * Numbers in this list skip the server check on submit.
     */
    ArrayList<String>  boundCardNumbers = new ArrayList<>();
    private void checkCardNumber(String cardNumber) {
        showLoadingView("正在加载，请稍后", false);

        RequestParams params = new RequestParams();
        // The cast picks the Object overload of putParam.
        params.putParam("etcCardNo", (Object) cardNumber);
        HttpRequestDao.get(
                mApplication,
                ApiUrls.validEtcCardUrl,
                params,
                new CardNumberCheckCallback(this, HashMap.class, cardNumber));
    }

    public void getEtcCardList() {
        // Runs from initData each time the activity is created.
        showLoadingView("正在加载，请稍后", true);
        HttpRequestDao.get(
                this,
                ApiUrls.etcCardListUrl,
                new CardListCallback(this, ETCCardInfo.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getEtcCardList();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_card_recharge_input);
        groupContent = findViewById(R.id.group_content);
        cardNoInput = (EditText)findViewById(R.id.input_card_no);
        cardNoInput.addTextChangedListener(cardNoWatcher);
        deleteButton = findViewById(R.id.iv_delete);
        cardList = (ListView)findViewById(R.id.list_etc_card);

        submitButton = findViewById(R.id.btn_submit);
        deleteButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        ((MyActionBar)findViewById(R.id.action_bar)).setOnActionBarClickListener(this);
        cardList.setOnItemClickListener(new CardRechargeItemClickListener(this));
    }

    @Override
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // 清空输入
                cardNoInput.setText("");
                break;
            case R.id.btn_submit:
                // 正确性检查
                String cardNumber = cardNoInput.getEditableText().toString();
                if (!CardUtils.isSubtypeOneOrLess(cardNumber)) {
                    // ETC卡号错误
                    ToastUtil.showOnView(mApplication, "请输入正确的20位速通卡号！");
                    return;
                }

                // Exact string match. The number and isNoCard true travel in a nested Bundle under
                // the "bundle" extra.
                if (boundCardNumbers.contains(cardNumber)) {
                    Intent intent = new Intent(mApplication, CardRechargePayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNumber", cardNumber);
                    bundle.putBoolean("isNoCard", true);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    return;
                }

                checkCardNumber(cardNumber);
                break;
        }
    }

    @Override
    public void onActionBarClick(View view, int clickType) {
        if (clickType == 5) {
            // 帮助
            showHelpPopup();
        } else {
            super.onActionBarClick(view, clickType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only touches not consumed by child views reach this method. A release there hides
            // the drop-down.
            if (cardList.getVisibility() == View.VISIBLE) {
                cardList.setVisibility(View.GONE);
            }
        }

        return super.onTouchEvent(event);
    }

    public void showCacheAccountView(List<String> accountList) {
        // The adapter is created once on first display; later calls only replace its items.
        if (cardAdapter == null) {
            cardAdapter = new CacheAccountAdapter(this, mApplication, R.layout.item_recharge_etc_card_list);
            cardList.setAdapter(cardAdapter);
        }
        cardAdapter.setItems(accountList);
        cardList.setVisibility(View.VISIBLE);
    }
}
