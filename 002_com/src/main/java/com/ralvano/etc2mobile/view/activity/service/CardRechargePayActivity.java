/*
 * Lets the user pick a recharge amount in cents and one of three payment channels for a card,
 * shows the charge after the channel's rate, and starts the payment. submitRecharge checks the
 * amount and the card22 wallet limit, requestPayInfo posts to the channel's URL, and payStart
 * launches the Baidu wallet SDK, the UnionPay SDK or AlipayPayActivity with the order info.
 * Outcomes arrive through handlePayState for Baidu and onActivityResult for UnionPay and Alipay,
 * and both end in reportPayResult. selectAmount and selectPayType both recompute the displayed
 * charge from payAmount and rate, so rate must be set before the first selectAmount call.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import analytics.event.EventTracker;

import com.baidu.paysdk.api.BaiduPay;
import com.ralvano.etc2mobile.AppConfig;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.CommonUtil;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.SmartCardHelper;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.RechargeProcessView;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CardRechargePayActivity extends BaseActivity {

	// 充值过程视图
	private RechargeProcessView processView;
	// 电子卡号
	private TextView cardNumberText;
	// 充值金额
	EditText balanceInput;
	View balanceDescView;
	// 支付方式
	private TextView rechargeTypeText;
	// 实际支付
	private TextView balanceText;
	// 充值金额
	private View balance100View, balance200View, balance500View, balance1000View;
	/**
	 * Default rate given to all three channels in initPayDefaults; with it the charge equals the
	 * recharge amount.
	 */
	private static final BigDecimal ONE = new BigDecimal("1");
	// 百度钱包
	View baiduTypeView;
	// 银联
	private View unionTypeView;
	// 支付宝
	private View alipayTypeView;
	// 请求码
	int requestCode = -1;
	// 卡号
	String cardNumber;
	// 充值金额（分）
	long payAmount;
	// 电子卡余额
	long cardBalance;
	// 是否无卡充值
	private boolean noCard;
	// 支付方式
	private int payType;
	// 支付费率
	private BigDecimal rate;
	/**
	 * Per-channel rates; selecting a channel copies one of them into rate, which is the value the
	 * displayed charge uses.
	 */
	BigDecimal unionRate, alipayRate, baiduRate;
	// 主线程消息处理
	@SuppressLint("HandlerLeak")
	Handler handler = new CardRechargePayHandler(this);
	// 充值金额输入变化监听
	private TextWatcher amountWatcher = new RechargeAmountWatcher(this);
	// 卡片辅助类
	SmartCardHelper cardHelper = null;

	/**
	 * 初始化支付状态
	 */
	private void initPayDefaults() {
		// selectPayType must run before selectAmount below, because selectAmount multiplies by
		// rate, which is null until selectPayType sets it.
		baiduRate = alipayRate = unionRate = ONE;
		selectPayType(0,
				baiduRate, "选择百度钱包支付");
		// selectPayType clears all three channel views, so the chosen one is marked only after it
		// returns; the amount views follow the same order.
		baiduTypeView.setSelected(true);
		// 初始选择充值金额
		selectAmount(false, 100 * 100L);
		balance100View.setSelected(true);
	}

	/**
	 * 处理百度钱包支付结果
	 *
	 * @param payResult
	 */
	void handlePayState(final int payType, String payResult) {
		// Starts as the marker text so that, if parsing throws, statecode is not "0" and the
		// result is reported as a failure.
		String statecode = "statecode={";
		String message = "";
		try {
			// Skips the whole "statecode={" marker: for "statecode={0};order_no=..." start is 0 +
			// 11 = 11 and end is 12, giving "0". A missing "};order_no=" makes end -1, so
			// substring throws and the catch reports failure.
			int start = payResult.indexOf("statecode=") + statecode.length();
			int end = payResult.indexOf("};order_no=");
			statecode = payResult.substring(start, end);
			if ("0".equals(statecode)) {
				message = "支付成功！";
			} else if ("1".equals(statecode)) {
				message = "支付处理中！";
			} else if ("2".equals(statecode)) {
				message = "用户取消了支付！";
			} else if ("3".equals(statecode)) {
				message = "不支持该种支付方式！";
			} else if ("4".equals(statecode)) {
				message = "无效的登陆状态！";
			}
		} catch (Exception e) {
			message = "支付失败！";
		}
		reportPayResult("百度钱包", "0".equals(statecode), message);
	}

	/**
	 * 选择支付方式和实际支付
	 *
	 * @param payType
	 * @param rate
	 * @param typeText
	 */
	void selectPayType(int payType, BigDecimal rate, String typeText) {
		this.payType = payType;
		this.rate = rate;
		rechargeTypeText.setText(typeText);
		baiduTypeView.setSelected(false);
		unionTypeView.setSelected(false);
		alipayTypeView.setSelected(false);
		// Charge is payAmount times the rate, truncated to whole cents by intValue: 9999 cents at
		// a rate of 1.005 is 10048.995, shown as 10048 cents.
		BigDecimal realAmount = new BigDecimal(payAmount).multiply(rate);
		balanceText.setText("实际支付" + CardUtils.formatCents(realAmount.intValue()) + "元");
	}

	/**
	 * 请求支付信息
	 *
	 * @param api
	 * @param cardNumber
	 * @param payAmount
	 * @param payType
	 */
	private void requestPayInfo(String api, String cardNumber, long payAmount,
			final int payType) {
		showLoadingView("正在努力的获取支付信息！", false);
		RequestParams params = new RequestParams();
		// Drops the first four characters of the card number, so it must have at least four; the
		// fee is in cents for Baidu and UnionPay and in whole yuan for Alipay, as submitRecharge
		// passes it.
		params.putParam("cardNo", cardNumber.substring(4));
		params.putParam("WIDtotal_fee", String.valueOf(payAmount));
		HttpRequestDao.post(this, api, params, new PayStartCallback(this, payType));
	}

	/**
	 * 上报支付结果
	 *
	 * @param payType
	 * @param success
	 * @param message
	 */
	private void reportPayResult(String payType, boolean success, String message) {
		// The third entry joins channel and outcome, for example "银联_成功", so one key separates
		// each channel and result pair.
		Map<String, String> data = new HashMap<String, String>();
		data.put("支付方式", payType);
		data.put("支付结果", success ? "成功" : "失败");
		data.put("支付方式结果", payType + (success ? "_成功" : "_失败"));
		EventTracker.onEvent("卡充值", data, 1);
		DialogUtils.createAlertDialog(this, "支付结果通知", message, false,
				"确定", new DialogDismissListener(this, success),
				null, null, null).show();
	}

	/**
	 * 选择直接支付金额
	 *
	 * @param belowRange
	 * @param amount
	 */
	void selectAmount(boolean belowRange, long amount) {
		// Preset buttons pass false, which empties the typed amount and hides the keyboard; true
		// leaves the input as it is.
		if (!belowRange) {
			balanceInput.setText("");
			CommonUtil.hideKeyboard(balanceInput);
		}
		// Assigned after the input is cleared: setText calls amountWatcher at once, so any change
		// that watcher makes to payAmount is overwritten by the chosen amount.
		payAmount = amount;
		balance100View.setSelected(false);
		balance200View.setSelected(false);
		balance500View.setSelected(false);
		balance1000View.setSelected(false);
		BigDecimal realAmount = new BigDecimal(amount).multiply(rate);
		balanceText.setText("实际支付" + CardUtils.formatCents(realAmount.intValue()) + "元");
	}

	/**
	 * 获取充值费率
	 */
	private void loadConfig() {
		// Fetches the channel rates; the defaults from initPayDefaults stay in effect while the
		// request runs.
		showLoadingView(getString(R.string.loading), false);
		HttpRequestDao.get(this, ApiUrls.getPayRatesUrl,
				new PayRatingCallback(this, Object.class));
	}

	/**
	 * 提交数据
	 */
	private void submitRecharge() {
		if (payAmount == 0) {
			ToastUtil.showOnView(mApplication, "无效的充值金额！");
			return;
		}
		// 999999 cents is 9999.99 yuan, and an exact total of 999999 is still accepted. For
		// example, a balance of 990000 plus 10000 gives 1000000, which is refused. Only card22
		// cards are checked.
		if (CardUtils.isCard22(cardNumber)
				&& (payAmount + cardBalance) > 999999L) {
			ToastUtil.showOnView(mApplication, "卡内余额与充值金额之和大于电子钱包限额9999.99元！");
		} else if (payType == 0) {
			requestPayInfo(ApiUrls.baifubaoPayUrl, cardNumber, payAmount, payType);
		} else if (payType == 1) {
			requestPayInfo(ApiUrls.unionPayUrl, cardNumber, payAmount, payType);
		} else if (payType == 2) {
			// Alipay takes whole yuan: integer division drops the cents, so 12345 cents is sent as
			// 123.
			requestPayInfo(ApiUrls.alipayUrl, cardNumber, payAmount / 100,
					payType);
		}
	}

	/**
	 * 开始支付
	 *
	 * @param orderInfo
	 */
	protected void payStart(final int payType, String orderInfo) {
		if (payType == 0) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("cashier_type", "0");
			BaiduPay.getInstance().doPay(this, orderInfo,
					new PayResultCallback(this), params);
		} else if (payType == 1) { // 银联支付
			String dev = "00";
			// UnionPay mode "00" is the production environment and "01" the test one, chosen by
			// AppConfig.useTestEnv.
			if (AppConfig.useTestEnv) {
				dev = "01";
			}
			UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null,
					orderInfo, dev);
		} else if (payType == 2) { // 支付宝支付
			Intent intent = new Intent(mApplication, AlipayPayActivity.class);
			intent.putExtra("htmlContext", orderInfo);
			// Request code 2 is what onActivityResult checks to tell an Alipay result from a
			// UnionPay one.
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * 支付完成后的处理：需圈存时延时发送消息，否则跳转充值结果页
	 */
	final void goToResult() {
		if (CardUtils.isCard22(cardNumber) && !noCard) {
			// 圈存，延时2秒后发送消息
			showLoadingView("正在圈存，请不要拿走卡片！", false);
			handler.sendEmptyMessageDelayed(1111, 2000);
		} else {
			Intent intent = new Intent(mApplication,
					CardRechargeResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cardNumber", cardNumber);
			// payBalance is the recharge in cents; no card balance is put in this bundle.
			bundle.putLong("payBalance", payAmount);
			bundle.putBoolean("isNoCard", noCard);
			intent.putExtra("bundle", bundle);
			startActivity(intent);

		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The launching intent must carry a "bundle" extra; without it the getters below throw a
		// NullPointerException.
		Bundle bundle = intent.getBundleExtra("bundle");
		cardHelper = new SmartCardHelper(this);
		noCard = bundle.getBoolean("isNoCard");
		cardNumber = bundle.getString("cardNumber");
		cardBalance = bundle.getLong("cardBalance");
		processView.setNoCardStyle(noCard);
		// 设置圈存首页标题
		if (!noCard && CardUtils.isCard22(cardNumber)) {
			processView.setProcessDesc2("充值圈存");
		} else {
			processView.setProcessDesc2("账户充值");
		}
		// 格式化卡号
		cardNumberText.setText(CardUtils.formatCardNumber(cardNumber));

		// Relies on the views bound in initView, and sets the default rates and selections before
		// the rate request is sent.
		initPayDefaults();
		loadConfig();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_card_recharge_pay);
		// 充值过程视图
		processView = (RechargeProcessView) findViewById(R.id.recharge_process);
		// 电子卡号
		cardNumberText = (TextView) findViewById(R.id.text_card_number);
		// 充值金额
		balanceDescView = findViewById(R.id.input_balance_desc);
		balanceInput = (EditText) findViewById(R.id.input_balance);
		// 添加金额变化监听
		balanceInput.addTextChangedListener(amountWatcher);
		// 支付方式
		rechargeTypeText = (TextView) findViewById(R.id.recharge_type);
		// 充值金额
		balanceText = (TextView) findViewById(R.id.recharge_balance);
		balance100View = findViewById(R.id.recharge_balance_100);
		// The activity itself handles clicks for the four preset amounts, the three channels and
		// the pay button in onClick.
		balance100View.setOnClickListener(this);
		balance200View = findViewById(R.id.recharge_balance_200);
		balance200View.setOnClickListener(this);
		balance500View = findViewById(R.id.recharge_balance_500);
		balance500View.setOnClickListener(this);
		balance1000View = findViewById(R.id.recharge_balance_1000);
		balance1000View.setOnClickListener(this);
		// 百度钱包
		baiduTypeView = findViewById(R.id.type_baidu);
		baiduTypeView.setOnClickListener(this);
		// 银联
		unionTypeView = findViewById(R.id.type_union);
		unionTypeView.setOnClickListener(this);
		// 支付宝支付
		alipayTypeView = findViewById(R.id.pay_alipay);
		alipayTypeView.setOnClickListener(this);
		// 确定支付
		findViewById(R.id.recharge_pay).setOnClickListener(this);
		// 标题栏点击
		((MyActionBar) findViewById(R.id.action_bar))
				.setOnActionBarClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String message = "未知的支付结果！";
		boolean success = false;
		// Request code 2 comes from payStart's Alipay branch; any other result carrying a
		// non-empty pay_result extra is treated as UnionPay.
		if (requestCode == 2) { // 支付宝支付结果
			if (data != null && data.getBooleanExtra("isSuccess", false)) {
				success = true;
				message = "支付成功！";
			} else {
				message = "支付失败！";
			}
			reportPayResult("支付宝", success, message);
		} else if (data != null
				&& !TextUtils
						.isEmpty(data.getExtras().getString("pay_result"))) {
			String str = data.getExtras().getString("pay_result");
			// Compared ignoring case; any other value keeps success false and the unknown-result
			// message.
			if (str.equalsIgnoreCase("success")) {
				success = true;
				message = "支付成功！";
			} else if (str.equalsIgnoreCase("fail")) {
				message = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				message = "用户取消了支付！";
			}
			reportPayResult("银联", success, message);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.recharge_balance_100:
				// Presets are in cents: 100 * 100L is 10000 cents, 100 yuan. selectAmount clears
				// every preset first, so the clicked one is marked afterwards.
				selectAmount(false, 100 * 100L);
				balance100View.setSelected(true);
				break;
			case R.id.recharge_balance_200:
				selectAmount(false, 200 * 100L);
				balance200View.setSelected(true);
				break;
			case R.id.recharge_balance_500:
				selectAmount(false, 500 * 100L);
				balance500View.setSelected(true);
				break;
			case R.id.recharge_balance_1000:
				selectAmount(false, 1000 * 100L);
				balance1000View.setSelected(true);
				break;
			// 百度钱包支付
			case R.id.type_baidu:
				selectPayType(0,
						baiduRate, "选择百度钱包支付");
				baiduTypeView.setSelected(true);
				break;
			// 银联支付
			case R.id.type_union:
				selectPayType(1,
						unionRate, "选择银联支付");
				unionTypeView.setSelected(true);
				break;
			// 支付宝支付
			case R.id.pay_alipay:
				selectPayType(2,
						alipayRate, "选择支付宝支付");
				alipayTypeView.setSelected(true);
				break;
			// 确定支付
			case R.id.recharge_pay:
				submitRecharge();
				break;
			default:
				break;
		}
	}

}
