/*
 * Shows one order, passed in as the "orderInfo" extra, with a status label and icon chosen from
 * its audit status. It offers delete, details, appointment, edit and submit actions. Submit first
 * checks on the device that every required photo is present, and only then opens a confirmation
 * dialog. Both dialogs give their positive-button listeners this activity. deleteOrder and
 * submitOrder show a loading view and post the session token and order number; their callbacks
 * handle the reply. Back and the title's right button leave by starting OrderListActivity,
 * carrying either a refresh flag or the order and its index.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.DateFormatUtil;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.StringUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.activity.service.OnlineTransactFormActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.util.Date;

public class OrderSummaryActivity extends BaseActivity {

	protected static final String TAG = OrderSummaryActivity.class
			.getSimpleName();
	private TextView agentText;
	private TextView timeText;
	private TextView orderNumberText;
	private LinearLayout orderDetailLayout;
	private TextView statusText;
	private TextView noteText;
	private ImageView appointmentButton;
	private ImageView deleteButton;
	private ImageView updateButton;
	private ImageView submitButton;
	private ImageView statusImage;

	private OrderInfo orderInfo;
	/**
	 * List position from the "index" extra, -1 when absent; it is passed back in
	 * returnToOrderList.
	 */
	private int index;
	/**
	 * When true, the return to the list asks it to refresh instead of passing back this order.
	 */
	private boolean isAdd;
	private int requestCount = 0;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_order_summary);
		
		agentText = (TextView) findViewById(R.id.tv_agent);
		orderNumberText = (TextView) findViewById(R.id.tv_order_number);
		timeText = (TextView) findViewById(R.id.tv_time);
		statusText = (TextView) findViewById(R.id.tv_stat_text);
		noteText = (TextView) findViewById(R.id.tv_why);

		statusImage = (ImageView) findViewById(R.id.iv_stat_image);
		appointmentButton = (ImageView) findViewById(R.id.iv_appointment);
		deleteButton = (ImageView) findViewById(R.id.iv_delete);
		updateButton = (ImageView) findViewById(R.id.iv_update);
		submitButton = (ImageView) findViewById(R.id.iv_submit);

		orderDetailLayout = (LinearLayout) findViewById(R.id.ll_order_detail);

		// The appointment button is not registered here; only the audit-passed branch below gives
		// it a listener.
		orderDetailLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		((MyActionBar) findViewById(R.id.action_bar))
				.setOnActionBarClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		index = intent.getIntExtra("index", -1);
		isAdd = intent.getBooleanExtra("isAdd", false);
		// The extra must be present, because its fields are read right away.
		orderInfo = (OrderInfo) intent.getSerializableExtra("orderInfo");

		agentText.setText(orderInfo.transactor);
		orderNumberText.setText(orderInfo.order_no);
		timeText.setText(DateFormatUtil
				.formatDate(new Date(orderInfo.create_time)));

		int imageResId;
		// Label kept for audit statuses that have no case of their own.
		String stateText = "\ufffd\ufffd\ufffd\ufffd\ufffd";
		// Statuses are 0 not submitted, 1 passed, 2 failed and 3 under review.
		switch (orderInfo.audit_info_status) {
		case 0:
			stateText = "未提交";
			imageResId = R.drawable.icon_order_unsubmit;
			break;
		case 1:
			stateText = "审核成功";
			imageResId = R.drawable.icon_order_passed;
			// A passed order can no longer be edited or submitted: both buttons become unclickable
			// and take the wd_h image. Only this branch enables the appointment button.
			updateButton.setClickable(false);
			updateButton.setImageResource(R.drawable.wd_h);
			submitButton.setClickable(false);
			submitButton.setImageResource(R.drawable.wd_h);
			appointmentButton.setImageResource(R.drawable.zxyy_yy);
			appointmentButton.setOnClickListener(this);
			break;
		case 2:
			stateText = "审核失败";
			imageResId = R.drawable.icon_order_failed;
			break;
		case 3:
			stateText = "审核中";
			imageResId = R.drawable.icon_order_running;
			// While the order is under review, edit and submit are likewise made unclickable.
			updateButton.setClickable(false);
			updateButton.setImageResource(R.drawable.wd_h);
			submitButton.setClickable(false);
			submitButton.setImageResource(R.drawable.wd_h);
		default:
			imageResId = R.drawable.icon_order_running;
		}
		statusText.setText(stateText);
		statusImage.setImageResource(imageResId);
		noteText.setText(orderInfo.note);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right title button returns to the list; the view is then still passed to myClick,
		// which has no case for this id.
		case R.id.iv_title_right:
			returnToOrderList();
			break;
		}
		myClick(v);
	}

	@Override
	protected void myClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			new AlertDialog.Builder(OrderSummaryActivity.this)
					.setTitle("确定删除？").setMessage("您确定删除该订单吗？")
					.setPositiveButton("确定", new DeleteOrderClickListener(this))
					.setNegativeButton("取消", new SummaryNoOpClickListener(this))
					.create().show();
			break;
		case R.id.ll_order_detail:
			Intent intent = new Intent(OrderSummaryActivity.this,
					OrderDetailsActivity.class);
			intent.putExtra("orderInfo", orderInfo);
			startActivity(intent);
			break;
		case R.id.iv_appointment:
			Intent intent2 = new Intent(getApplicationContext(), OrderAppointmentActivity.class);
			intent2.putExtra("orderInfo", orderInfo);
			startActivityForResult(intent2,1111);
			break;
		case R.id.iv_update:
			openOnlineTransactForm();
			break;
		case R.id.iv_submit:
			// For car_type 2, the letter photo and the license photo are also required.
			if(orderInfo.car_type == 2){
				if(StringUtils.isEmpty(orderInfo.letter_photo)||StringUtils.isEmpty(orderInfo.license_photo)){
					Toast.makeText(OrderSummaryActivity.this, "图片资料不完整，请补全后提交！", Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Every order needs both identity photos.
			if(StringUtils.isEmpty(orderInfo.identity_photo) ||StringUtils.isEmpty(orderInfo.identity_photo_b) ){
				Toast.makeText(OrderSummaryActivity.this, "图片资料不完整，请补全后提交！", Toast.LENGTH_LONG).show();
        		return;
			}
			// Each vehicle in carNumber needs a driving photo, and the first one missing stops
			// submission. An empty list passes this check.
			for (int i=0;i<orderInfo.carNumber.size();i++){
				if(StringUtils.isEmpty(orderInfo.carNumber.get(i).driving_photo)){
					Toast.makeText(OrderSummaryActivity.this, "图片资料不完整，请补全后提交！", Toast.LENGTH_LONG).show();
					return;
				}
			}
			
			// The dialog is reached only after all the photo checks pass.
			new AlertDialog.Builder(OrderSummaryActivity.this)
					.setTitle("确定提交订单么？").setMessage("订单提交后，上传的信息将不能修改。")
					.setPositiveButton("确定", new OrderSummarySubmitListener(this))
					.setNegativeButton("取消", new SummaryCancelNoOpListener(this))
					.create().show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result, whatever its request code, that carries an "orderInfo" replaces the held
		// order. Only the agent text is redrawn; the other views keep their earlier values.
		if(data!=null){
			OrderInfo orderInfo2 = (OrderInfo) data.getSerializableExtra("orderInfo");
			if(orderInfo2!=null){
				this.orderInfo = orderInfo2;
				agentText.setText(orderInfo.transactor);
			}
		}
	}

	private void openOnlineTransactForm() {
		Intent intent = new Intent(this, OnlineTransactFormActivity.class);
		intent.putExtra("orderInfo", orderInfo);
		// Started without a result code, so changes made in the form do not come back through
		// onActivityResult.
		startActivity(intent);
	}

	protected void deleteOrder() {
		RequestParams params = new RequestParams();
		params.putParam("tokenId", UserSession.appChannel);
		params.putParam("orderNo", (Object) orderInfo.order_no);
		showLoadingView("正在加载，请稍后", false);
		// Uses the same endpoint and parameters as the list screen's delete.
		HttpRequestDao.post(mApplication, ApiUrls.updateAppointmentStatusUrl,
				params, new OrderSummaryCallback(this, Object.class));
	}

	protected void submitOrder() {
		showLoadingView("正在加载，请稍后", false);
		RequestParams params = new RequestParams();
		params.putParam("tokenId", UserSession.appChannel);
		params.putParam("orderNo", (Object) orderInfo.order_no);
		LogUtil2.logInfo("orderNo: " + orderInfo.order_no);
		// Unlike delete, submit passes an explicit 60000 timeout argument.
		HttpRequestDao.post(mApplication, ApiUrls.submitAppointmentUrl, params, 60000,
				new OrderSubmitCallback(this, Object.class));
	}

	/**
	 * Package-private so the callbacks and listeners can call it. It starts the list screen rather
	 * than finishing this one.
	 */
	final void returnToOrderList() {
		Intent intent = new Intent(this, OrderListActivity.class);
		if (isAdd) {
			intent.putExtra("isRefresh", true);
		} else {
			intent.putExtra("orderInfo", orderInfo);
			intent.putExtra("index", index);
		}
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the default finish never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToOrderList();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
