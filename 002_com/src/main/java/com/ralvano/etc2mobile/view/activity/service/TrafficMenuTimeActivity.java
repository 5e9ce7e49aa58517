/*
 * Lets the user choose a time type (trade or charge) and a start and end date, then returns them
 * to the caller as the result extras timeType, startDate and endDate. initData seeds the screen
 * from the incoming extras. myClick switches the type, opens a date picker for either end, and
 * validates the range on confirm. DateSetHandler writes each picked date into whichever field
 * pickingStart names.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TrafficMenuTimeActivity extends BaseActivity {

	public static final String TRADE_TYPE = "trans";
	public static final String CHARGE_TYPE = "charge";

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/** 是否正在选择开始时间 */
	private boolean pickingStart = false;
	private Date startDate;
	private Date endDate;
	private TextView tradeDateView;
	private TextView chargeDateView;
	private EditText startDateEdit;
	private EditText stopDateEdit;
	private Button confirmButton;

	
	private String timeType;

	/**
	 * Two days in milliseconds: 3600 × 1000 × 24 × 2 = 172,800,000.
	 */
	private long recentLimitMillis = 3600 * 1000L * 24L * 2L;
	
	private void selectTimeType(String type) {
		this.timeType = type;
		if (TRADE_TYPE.equals(type)) {
			tradeDateView.setTextColor(getResources().getColor(R.color.green01));
			tradeDateView.setBackgroundResource(R.drawable.bg_slide);
			chargeDateView.setTextColor(getResources().getColor(R.color.white44));
			chargeDateView.setBackgroundDrawable(null);
		} else {
			tradeDateView.setTextColor(getResources().getColor(R.color.white44));
			tradeDateView.setBackgroundDrawable(null);
			chargeDateView.setBackgroundResource(R.drawable.bg_slide);
			chargeDateView.setTextColor(getResources().getColor(R.color.green01));
		}
	}
	
	
	@Override
	protected void initData(final Bundle savedInstanceState) {
		// When either date is missing, both become the start of the day two days ago; the
		// format-then-parse round trip drops the time of day.
		startDate = (Date) getIntent().getSerializableExtra("startDate");
		endDate = (Date) getIntent().getSerializableExtra("endDate");
		if (startDate == null || endDate == null) {
			try {
				startDate = endDate = dateFormat.parse(dateFormat.format(new Date(new Date()
						.getTime() - recentLimitMillis)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		// An empty or absent type defaults to TRADE_TYPE.
		timeType = getIntent().getStringExtra("timeType");
		if (TextUtils.isEmpty(timeType)) {
			timeType = TRADE_TYPE;
		}
		selectTimeType(timeType);
		
		stopDateEdit.setText(dateFormat.format(endDate));
		startDateEdit.setText(dateFormat.format(startDate));
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_traffic_menu_time);
		// On API 19 and above, the action bar is pushed down by the translucent status bar height.
		// Its layout params must be LinearLayout params for the cast to work.
		if(Build.VERSION.SDK_INT >= 19) {  
			RelativeLayout lly = (RelativeLayout) findViewById(R.id.action_bar);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lly.getLayoutParams();
			int v = ScreenUtils.getTranslucentStatusBarHeight(mApplication);
			params.setMargins(0, v, 0, 0);
		}
		
		findViewById(R.id.iv_back).setOnClickListener(this);
		tradeDateView = (TextView) findViewById(R.id.tv_trade_date);
		tradeDateView
				.setBackgroundResource(R.drawable.bg_slide);
		tradeDateView.setOnClickListener(this);
		
		chargeDateView = (TextView) findViewById(R.id.tv_charge_date);
		chargeDateView.setOnClickListener(this);
		startDateEdit = (EditText) findViewById(R.id.et_start_date);
		startDateEdit.setOnClickListener(this);
		stopDateEdit = (EditText) findViewById(R.id.et_stop_date);
		stopDateEdit.setOnClickListener(this);

		confirmButton = (Button) findViewById(R.id.bt_confirm);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void myClick(View view) {
		switch (view.getId()) {
		case R.id.tv_trade_date:
			selectTimeType(TRADE_TYPE);
			break;
		case R.id.tv_charge_date:
			selectTimeType(CHARGE_TYPE);
			break;
		case R.id.et_start_date:
			// pickingStart is set before the dialog opens so DateSetHandler knows which date to
			// update.
			pickingStart = true;
			showDatePicker(startDate);
			break;
		case R.id.et_stop_date:
			pickingStart = false;
			showDatePicker(endDate);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_confirm:
			// 1000l makes the product a long, since 90 days is 7,776,000,000 ms, beyond int range.
			// For example, dates 91 days apart differ by 7,862,400,000 ms and are refused.
			if (endDate.getTime() - startDate.getTime() > 90 * (24 * 3600 * 1000l)) {
				ToastUtil.showOnView(mApplication, "最大查询时间段为90天！");
			} else {
				// The default end date, midnight two days ago, is not after this cutoff, which
				// keeps the current time of day, so it passes.
				Date end = new Date(new Date().getTime() - recentLimitMillis);
				if (endDate.after(end)) {
					ToastUtil.showOnView(mApplication,
							"请选择两天前的日期！");
				} else if (startDate.after(endDate)) {
					ToastUtil.showOnView(mApplication,
							"开始时间不能大于截止时间！");
				} else {
					Intent data = new Intent();
					data.putExtra("timeType", timeType);
					data.putExtra("startDate", startDate);
					data.putExtra("endDate", endDate);
					setResult(RESULT_OK, data);
					finish();
				}
			}
			break;
		}
	}

	private void showDatePicker(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		// A new DateSetHandler per dialog restarts callCount at 0, so the first callback of each
		// dialog is applied.
		TrafficMenuDatePickerDialog dialog = new TrafficMenuDatePickerDialog(this, this, new DateSetHandler(), 
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	public class DateSetHandler implements DatePickerDialog.OnDateSetListener {
		public int callCount = 0;

		@Override
		public void onDateSet(DatePicker datePicker, int year, int month, int day) {
			// 只处理第奇数次回调，忽略紧随其后的重复回调
			if (callCount++ % 2 == 1) {
				return;
			}
			// This Date constructor takes years since 1900 and a zero-based month, which is what
			// the picker supplies. The result is local midnight, like the defaults from initData.
			Date date = new Date(year - 1900, month, day);
			if (pickingStart) {
				startDate = date;
				startDateEdit.setText(dateFormat.format(startDate));
			} else {
				endDate = date;
				stopDateEdit.setText(dateFormat.format(endDate));
			}
		}
	}
}
