/*
 * Asks for a user name and mobile number and posts them, with the registTokenId header taken from
 * the launching intent, to the card validation URL; CardVerifyCallback handles the reply. One
 * TextWatcher listens to both inputs, and each delete icon clears its field and hides itself.
 * Clicks are routed through myClick.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.CardUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

public class CardRechargeVerifyActivity extends BaseActivity {

	EditText usernameInput;
	EditText phoneInput;
	View userDeleteView;
	View phoneDeleteView;
	View submitButton;
	private TextWatcher textWatcher = new VerifyFormTextWatcher(this);
	/**
	 * 卡号
	 */
	String cardNumber;
	private String registTokenId;

	private void submitVerify(String mobileNumber, String userName) {
		showLoadingView("正在加载，请稍后", false);
		RequestParams params = new RequestParams();
		params.putParam("mobileNo", mobileNumber);
		params.putParam("etcUserName", userName);
		// The token read in initData is sent as a header, not as a form parameter.
		params.putHeader("registTokenId", registTokenId);
		HttpRequestDao.post(mApplication, ApiUrls.validEtcCardInfoUrl, params,
				new CardVerifyCallback(this, Object.class));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Both extras come from the launching intent and are null when absent.
		cardNumber = getIntent().getStringExtra("cardNumber");
		registTokenId = getIntent().getStringExtra("registTokenId");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_card_recharge_verify);
		usernameInput = (EditText) findViewById(R.id.edit_username);
		usernameInput.addTextChangedListener(textWatcher);
		userDeleteView = findViewById(R.id.user_delete);
		phoneInput = (EditText) findViewById(R.id.input_phone);
		phoneInput.addTextChangedListener(textWatcher);
		phoneDeleteView = findViewById(R.id.phone_delete);
		submitButton = findViewById(R.id.btn_submit);
		userDeleteView.setOnClickListener(this);
		phoneDeleteView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		((MyActionBar) findViewById(R.id.action_bar))
				.setOnActionBarClickListener(this);
	}

	@Override
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.user_delete:
			// Clearing the text also runs the shared TextWatcher, since setText notifies text
			// listeners.
			usernameInput.setText("");
			userDeleteView.setVisibility(View.GONE);
			break;
		case R.id.phone_delete:
			phoneInput.setText("");
			phoneDeleteView.setVisibility(View.GONE);
			break;
		case R.id.btn_submit:
			String userName = usernameInput.getEditableText().toString();
			String mobileNumber = phoneInput.getEditableText().toString();
			// An empty phone number is accepted and submitted as is; a non-empty one must pass
			// CardUtils.isMobileNumber. The user name is not checked here.
			if (TextUtils.isEmpty(mobileNumber)
					|| CardUtils.isMobileNumber(mobileNumber)) {
				submitVerify(mobileNumber, userName);
			} else {
				ToastUtil.showOnView(mApplication, "请输入正确的手机号码！");
			}
			break;
		default:
			break;
		}
	}
}
