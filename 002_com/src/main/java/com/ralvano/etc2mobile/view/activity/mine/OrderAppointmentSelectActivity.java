/*
 * Books or cancels an appointment for one car of an order. The user picks a business hall on a
 * wheel and then a date in a picker. A date from tomorrow to 30 days ahead is accepted, and the
 * hall's time rules for that day are then fetched and shown as tappable rows with remaining
 * counts. The confirm button posts a new booking, or cancels the car's existing one, and
 * initButtonStatus keeps the buttons, the wheel and the panels in line with hasBooked,
 * hallSelected and dateSelected. Halls are kept in a static list shared by every instance and are
 * fetched only while that list is empty.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.data.entity.BookResultInfo;
import com.ralvano.etc2mobile.data.entity.BookRuleInfo;
import com.ralvano.etc2mobile.data.entity.BusinessHall;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;
import com.ralvano.etc2mobile.data.http.RequestParams;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.apache.http.entity.StringEntity;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public class OrderAppointmentSelectActivity extends BaseActivity {

    TextView hallText;
    private RelativeLayout hallLayout;
    TextView dateText;
    private RelativeLayout dateLayout;
    private RelativeLayout ruleLayout;
    private TextView bookDateText;
    private LinearLayout bookContentLayout;
    private RelativeLayout confirmLayout;
    WheelView wheelView;
    private Button confirmButton;

    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dayDateFormat = new SimpleDateFormat("MM月dd日");

    private OrderInfo.CarNumber selectedCar;

    private String orderNo;
    private String tokenId;

    /**
     * Set only from the incoming car's bookResult; when true the screen works in cancel mode.
     */
    private boolean hasBooked;
    /**
     * Holds the yyyy-MM-dd date last queried in getBookRuleList and is sent as bookTime when
     * booking.
     */
    private String bookTime;

    String businessHallId;

    private String bookRuleId;
    String bookRuleDetailId;

    /**
     * Both flags must be true before the confirm button is enabled in initButtonStatus, and the
     * date row refuses to open until hallSelected is true.
     */
    boolean hallSelected;
    boolean dateSelected;

    /**
     * Index of the car in the caller's list, returned unchanged in the result; it is -1 when the
     * intent carries none.
     */
    int carPosition;

    /**
     * Static, so loaded halls outlive this activity and are reused by later instances; the wheel
     * adapter holds a reference to this same list object.
     */
    static List<BusinessHall> businessHalls = new ArrayList<>();

    /**
     * Runs at the end of initView because it writes to views found there. A missing carNumber
     * extra ends the screen at once. A car that already has a booking shows its hall and date and
     * turns on cancel mode before the buttons are set.
     */
    protected void initData() {
        carPosition = getIntent().getIntExtra("postion", -1);
        tokenId = getIntent().getStringExtra("tokenId");
        orderNo = getIntent().getStringExtra("orderNo");
        selectedCar = (OrderInfo.CarNumber) getIntent().getSerializableExtra("carNumber");
        if (selectedCar == null) {
            finish();
            return;
        }
        showNormalTitle(selectedCar.car_NO);
        if (selectedCar.bookResult != null) {
            hasBooked = true;
            hallText.setText(selectedCar.bookResult.bookHallName);
            dateText.setText(
                    dayDateFormat.format(new Date(selectedCar.bookResult.bookTime)) + " "
                            + selectedCar.bookResult.timeSlot);
        }
        initButtonStatus();
        // The adapter is built on the shared list even while it is still empty, so halls added
        // later are read through that same list.
        wheelView.setViewAdapter(new BusinessHallWheelAdapter(getApplicationContext(), businessHalls));
        if (businessHalls.size() == 0) {
            loadBusinessHalls();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_appointment_select);
        hallLayout = (RelativeLayout) findViewById(R.id.rl_business_hall);
        hallLayout.setOnClickListener(this);
        hallText = (TextView) findViewById(R.id.tv_business_hall);
        dateLayout = (RelativeLayout) findViewById(R.id.rl_appointment_date);
        dateLayout.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.tv_appointment_date);
        ruleLayout = (RelativeLayout) findViewById(R.id.ll_book_rule);
        bookDateText = (TextView) findViewById(R.id.tv_book_date);
        bookContentLayout = (LinearLayout) findViewById(R.id.ll_book_content);
        confirmLayout = (RelativeLayout) findViewById(R.id.rl_confirm);
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        wheelView.addClickingListener(new BusinessHallWheelListener(this));
        wheelView.a(0xEFE9E9E9, 0xCFE9E9E9, 0x00E9E9E9);
        MyActionBar actionBar = (MyActionBar) findViewById(R.id.action_bar);
        actionBar.setOnActionBarClickListener(this);
        initData();
    }

    /**
     * A new instance is made each time the picker is shown, so clickCount starts at 0 for every
     * dialog.
     */
    public class DateSetListener implements DatePickerDialog.OnDateSetListener {
        public int clickCount = 0;

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Only even-numbered calls go on: the first call (count 0) is handled, the second
            // (count 1) returns, and the third (count 2) is handled again.
            if (clickCount++ % 2 == 1) {
                return;
            }
            confirmLayout.setVisibility(View.GONE);
            // This Date constructor takes years since 1900 and a zero-based month, matching the
            // picker's monthOfYear, and gives local midnight of that day.
            Date d = new Date(year - 1900, monthOfYear, dayOfMonth);
            long current = new Date().getTime();
            // 30 days is 2,592,000,000 ms, which is beyond the int range, so the 30L literal keeps
            // the product from overflowing.
            long maxTime = current + 30L * 24 * 3600 * 1000;
            long selectedTime = d.getTime();
            // d is midnight and current is now, so today always counts as past and the earliest
            // accepted day is tomorrow; a day whose midnight lies more than 30 days after now is
            // also turned back.
            if (selectedTime < current) {
                showRebookDialog("最早可查询第二天的可预约信息！", d);
            } else if (selectedTime > maxTime) {
                showRebookDialog("最多可查询30天之内的预约信息！", d);
            } else {
                // The same day in two forms: year-month-day for the request and month-day text for
                // the rule panel.
                String isoDate = isoDateFormat.format(d);
                String date = dayDateFormat.format(d);
                getBookRuleList(isoDate, date);
            }
        }
    }

    /**
     * The dialog has a button to pick again, whose listener receives the rejected date, and a
     * cancel button and a cancel handler, each with its own listener.
     */
    private void showRebookDialog(String msg, Date date) {
        DialogUtils.createAlertDialog(this, "提示", msg,
                true, "重新选择", new DateSelectConfirmListener(this, date), "取消",
                new RefreshButtonsOnClickListener(this), new RefreshButtonsOnCancelListener(this)).show();
    }

    final void showDatePicker(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            // 24 * 3600 * 1000 is 86,400,000, which fits in an int, so the picker opens on this
            // time tomorrow.
            Date showDefaultDate = new Date(new Date().getTime() + 24 * 3600 * 1000);
            calendar.setTime(showDefaultDate);
        } else {
            calendar.setTime(date);
        }

        AppointmentDatePickerDialog dialog = new AppointmentDatePickerDialog(this, this, new DateSetListener(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Tapping the hall row loads the halls first if none are cached; otherwise it resets the
     * buttons and only then shows the wheel, since initButtonStatus hides it. The date row needs a
     * selected hall. Confirm cancels or books depending on hasBooked.
     */
    @Override
    protected void myClick(View v) {
        switch (v.getId()) {
            case R.id.rl_business_hall:
                if (businessHalls.size() == 0) {
                    loadBusinessHalls();
                } else {
                    initButtonStatus();
                    confirmLayout.setVisibility(View.GONE);
                    wheelView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_appointment_date:
                if (!hallSelected) {
                    Toast.makeText(mApplication, "请先选择营业厅！", Toast.LENGTH_SHORT).show();
                    break;
                }
                initButtonStatus();
                confirmLayout.setVisibility(View.GONE);
                showDatePicker(null);
                break;
            case R.id.bt_confirm:
                if (hasBooked) {
                    cancelBooking();
                } else {
                    submitBooking();
                }
                break;
        }
    }

    private void loadBusinessHalls() {
        showLoadingView("正在加载数据", false);
        HttpRequestDao.get(this, ApiUrls.getBusinessHallUrl, new BusinessHallCallback(this));
    }

    public class BusinessHallWheelAdapter extends kankan.wheel.widget.adapters.AbstractWheelTextAdapter {

        private List<BusinessHall> list;

        public BusinessHallWheelAdapter(Context context, List<BusinessHall> items) {
            super(context);
            this.list = items;
            setTextColor(OrderAppointmentSelectActivity.this.getResources().getColor(R.color.black));

            setItemTextResource(R.id.tv_item);
            setItemResource(R.layout.item_wheel_hall);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).name;
        }

        @Override
        protected void configureTextView(TextView textView) {

        }

        /**
         * A null list counts as zero items.
         */
        @Override
        public int getItemsCount() {
            return list == null ? 0 : list.size();
        }
    }

    /**
     * Reads selectedCar.bookResult, which is only set in cancel mode (hasBooked). The tokenId
     * header is filled from UserSession.appChannel.
     */
    private void cancelBooking() {
        showLoadingView("正在加载数据", false);
        RequestParams entity = new RequestParams();
        entity.putHeader("tokenId", UserSession.appChannel);
        entity.putParam("bookResultId", selectedCar.bookResult.id);
        entity.putParam("orderNo", orderNo);
        HttpRequestDao.get(this, ApiUrls.cancelBookUrl, entity, new CancelOrderCallback(this, Object.class));
    }

    /**
     * Returns carPosition and the car's bookResult under 'postion' and 'bookResult', the extras
     * that OrderAppointmentActivity.onActivityResult reads.
     */
    private void returnResultAndFinish(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra("postion", carPosition);
        intent.putExtra("bookResult", selectedCar.bookResult);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Sends the booking as a UTF-8 JSON body. bookTime comes from the last getBookRuleList call
     * and bookRuleId from handleBookRuleInfo, so both are null until a date has been queried and a
     * rule list has arrived. If building the body throws, the exception is printed and the POST is
     * still sent.
     */
    private void submitBooking() {
        showLoadingView("正在加载数据", false);
        RequestParams entity = new RequestParams();
        //传入请求参数
        entity.putHeader("tokenId", UserSession.appChannel);
        entity.putHeader("orderNo", orderNo);
        JSONObject object = new JSONObject();
        try {
            object.put("from", "在线办理");
            object.put("bookTime", bookTime);
            object.put("content", selectedCar.car_NO);
            object.put("bookRuleId", bookRuleId);
            object.put("bookRuleDetailId", bookRuleDetailId);
            object.put("bookHallId", businessHallId);
            String json = object.toString();
            entity.setEntity(new StringEntity(json, "UTF-8"), "application/json");
            LogUtil2.logInfo("orderNo: " + orderNo + ", jsonString: " + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestDao.post(this, ApiUrls.saveBookUrl, entity, new BookOrderCallback(this, BookResultInfo.class));
    }

    /**
     * bookTime is stored before the request, so it keeps the date even when the reply has no
     * rules. date is the display form and is carried through the callback to handleBookRuleInfo.
     */
    public void getBookRuleList(String isoDate, String date) {
        showLoadingView("正在加载数据", false);
        bookTime = isoDate;
        RequestParams entity = new RequestParams();
        entity.putHeader("tokenId", UserSession.appChannel);
        entity.putParam("businessHallId", businessHallId);
        entity.putParam("bookTime", isoDate);
        HttpRequestDao.get(this, ApiUrls.getBookRuleListUrl, entity, new QueryBookRuleCallback(this, BookRuleInfo.class, date));
    }

    /**
     * A missing or empty rule list shows a toast and resets the buttons, which also hides the rule
     * panel. Otherwise the panel is rebuilt from scratch. Each detail becomes a row showing
     * start---end and the remaining count (available 10 and used 3 show 7), and tapping a row
     * hands that detail and the date to BookRuleTimeClickListener.
     */
    protected void handleBookRuleInfo(BookRuleInfo info, String date) {
        if (info == null || info.detail == null || info.detail.size() == 0) {
            Toast.makeText(mApplication, "没有可预约信息！", Toast.LENGTH_LONG).show();
            initButtonStatus();
            return;
        }
        bookRuleId = info.id;
        initButtonStatus();
        confirmLayout.setVisibility(View.GONE);
        // initButtonStatus hides ruleLayout in booking mode, so the panel is shown only after that
        // call.
        ruleLayout.setVisibility(View.VISIBLE);
        bookContentLayout.removeAllViews();
        bookDateText.setText(date);
        for (int i = 0; i < info.detail.size(); i++) {
            final BookRuleInfo.BookRuleDetail detail = info.detail.get(i);
            View ruleItemView = View.inflate(getApplicationContext(), R.layout.item_order_rule, null);
            TextView timeTV = (TextView) ruleItemView.findViewById(R.id.tv_time);
            TextView numTV = (TextView) ruleItemView.findViewById(R.id.tv_num);
            timeTV.setText(detail.start + "---" + detail.end);
            numTV.setText((detail.available - detail.used) + "");
            bookContentLayout.addView(ruleItemView);
            ruleItemView.setOnClickListener(new BookRuleTimeClickListener(this, detail, date));
        }
    }

    /**
     * In both modes this hides the wheel and shows the confirm area. In cancel mode the button
     * always works and the hall and date rows stop responding. Otherwise the button is enabled
     * only when both a hall and a date are selected, and the rule panel is hidden.
     */
    protected void initButtonStatus() {
        wheelView.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.VISIBLE);
        if (hasBooked) {
            confirmButton.setClickable(true);
            confirmButton.setBackgroundResource(R.drawable.wd_tjd2);
            confirmButton.setText("取消");
            hallLayout.setClickable(false);
            dateLayout.setClickable(false);
        } else {
            confirmButton.setText("确定");
            if (dateSelected && hallSelected) {
                confirmButton.setClickable(true);
                confirmButton.setBackgroundResource(R.drawable.wd_tjd2);
            } else {
                confirmButton.setClickable(false);
                confirmButton.setBackgroundResource(R.drawable.wd_h);
            }
            confirmLayout.setVisibility(View.VISIBLE);
            ruleLayout.setVisibility(View.GONE);
            wheelView.setVisibility(View.GONE);
        }
    }
}
