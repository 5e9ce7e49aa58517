/*
 * Shows the outcome of a finished recharge from the "bundle" extra: a card22 recharge with a card
 * present reports the new balance, anything else reports the recharged amount as an account
 * recharge. The recharge button, action bar item 1 and the back key open CardRechargeActivity,
 * while the back button opens MainActivity.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.main.view.impl.MainActivity;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.view.ui.RechargeProcessView;

public class CardRechargeResultActivity extends BaseActivity {

	// 充值过程视图
	private RechargeProcessView processView;
	// 充值结果
	private TextView resultText;
	// 充值余额描述
	private TextView balanceDescText;
	// 余额
	private TextView balanceText;

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		long payBalance = bundle.getLong("payBalance");
		// Bundle.getLong gives 0 when the key is absent; CardRechargePayActivity.goToResult does
		// not put it, and opens this page only in cases that take the else branch below.
		long cardBalance = bundle.getLong("cardBalance");//用于设置余额
		boolean isNoCard = bundle.getBoolean("isNoCard");
		String cardNumber = bundle.getString("cardNumber");
		String cardType;
		// 设置无卡样式
		processView.setNoCardStyle(isNoCard);
		if (!isNoCard && CardUtils.isCard22(cardNumber)) {
			cardType = "充值";
			showNormalTitle("充值成功");
			balanceDescText.setText("余  额");
			resultText.setText(" " + cardType + "成功！");
			processView.setProcessDesc2(cardType + "圈存");
			// New balance is the previous balance plus the recharge, both in cents: 5000 + 10000
			// gives 15000 before formatting.
			balanceText.setText(CardUtils.formatCents(payBalance + cardBalance)
					+ "元");
		} else {
			cardType = "账户充值";
			showNormalTitle(cardType + "成功");
			balanceDescText.setText("充值金额");
			resultText.setText(" " + cardType + "成功！");
			processView.setProcessDesc2(cardType);
			balanceText.setText(CardUtils.formatCents(payBalance) + "元");

		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_card_recharge_result);

		// 余额
		balanceText = (TextView) findViewById(R.id.balance);
		balanceDescText = (TextView) findViewById(R.id.balance_desc);
		// 充值结果
		resultText = (TextView) findViewById(R.id.recharge_result);
		// 充值过程视图
		processView = (RechargeProcessView) findViewById(R.id.recharge_process);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.recharge).setOnClickListener(this);

		((MyActionBar) findViewById(R.id.action_bar))
				.setOnActionBarClickListener(this);

	}

	@Override
	public void onActionBarClick(View v, int indexId) {
		if (indexId == 1) {
			startActivity(new Intent(mApplication, CardRechargeActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(mApplication, CardRechargeActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge:
			startActivity(new Intent(mApplication, CardRechargeActivity.class));
			break;
		case R.id.back:
			startActivity(new Intent(mApplication, MainActivity.class));
			break;
		default:
			break;
		}
	}

}
