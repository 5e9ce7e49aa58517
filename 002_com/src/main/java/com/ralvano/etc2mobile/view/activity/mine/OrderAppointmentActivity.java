/*
 * Lists each car of an order with its current appointment and carries booking changes back to the
 * caller. initData reads the order and token from the intent and builds one row per car, and each
 * row gets a CarNumberClickListener holding its car and position. onActivityResult writes a
 * returned booking into the matching car, or clears it, and then rebuilds every row. The key back,
 * the action-bar back and a view with id 0 all end in returnOrderResult, so the edited OrderInfo
 * is handed back as the result.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.BookResultInfo;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderAppointmentActivity extends BaseActivity {

    protected static final String TAG = "OrderAppointmentActivity";

    private LinearLayout carListContainer;
    OrderInfo orderInfo;
    String tokenId;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

    private int resultCode;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // refreshCarViews fills carListContainer, which initView sets, so the view must be bound
        // before this runs; with no orderInfo extra the list stays empty.
        tokenId = getIntent().getStringExtra("tokenId");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        if (orderInfo != null) {
            refreshCarViews();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_appointment);
        carListContainer = (LinearLayout) findViewById(R.id.ll_content);
        MyActionBar actionBar = (MyActionBar) findViewById(R.id.action_bar);
        actionBar.setOnActionBarClickListener(this);
    }

    /**
     * All rows are cleared and rebuilt, so each row's position always equals its index in
     * orderInfo.carNumber, which onActivityResult relies on.
     */
    private void refreshCarViews() {
        carListContainer.removeAllViews();
        for (int i = 0; i < orderInfo.carNumber.size(); i++) {
            OrderInfo.CarNumber carNumber = orderInfo.carNumber.get(i);
            addCarItemView(i, carNumber);
        }
    }

    /**
     * The status text is set only when the car has a booking: the hall name, a line break, then
     * the month-day date and the time slot, so a booking on 5 March with slot S reads 03月05日 S.
     */
    private void addCarItemView(int position, OrderInfo.CarNumber carNumber) {
        View view = View.inflate(getApplicationContext(), R.layout.item_order_appointment, null);
        TextView carCardTV = (TextView) view.findViewById(R.id.text_card_number);
        TextView statusTV = (TextView) view.findViewById(R.id.tv_status);
        carCardTV.setText(carNumber.car_NO);
        // The position is passed along so that a later result can be matched back to this car.
        view.setOnClickListener(new CarNumberClickListener(this, carNumber, position));
        if (carNumber.bookResult != null) {
            statusTV.setText(carNumber.bookResult.bookHallName + "\n"
                    + dateFormat.format(new Date(carNumber.bookResult.bookTime)) + " " + carNumber.bookResult.timeSlot);
        }
        carListContainer.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //请求码   结果码   有数据
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // The 'postion' and 'bookResult' keys match the extras put by
            // OrderAppointmentSelectActivity.returnResultAndFinish. A value of -1 means no
            // position was sent, so no car changes, but the rows are still rebuilt.
            int position = data.getIntExtra("postion", -1);
            BookResultInfo result = (BookResultInfo) data.getSerializableExtra("bookResult");
            if (position != -1) {
                orderInfo.carNumber.get(position).bookResult = result;
            }
            refreshCarViews();
        } else if (requestCode == 1112 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("postion", -1);
            if (position != -1) {
                orderInfo.carNumber.get(position).bookResult = null;
            }
            refreshCarViews();
        }
    }

    @Override
    protected void myClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // action bar back button
            case 0:
                returnOrderResult();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onActionBarClick(View view, int direction) {
        // The action-bar back (1) reaches BaseActivity, not onClick's case 0: return the order here.
        if (direction == 1) {
            returnOrderResult();
        } else {
            super.onActionBarClick(view, direction);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the result is set before finishing instead of taking
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnOrderResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sends orderInfo, with every booking change made in onActivityResult, under the result code
     * held in resultCode, then closes the screen.
     */
    private void returnOrderResult() {
        Intent intent = new Intent();
        intent.putExtra("orderInfo", orderInfo);
        setResult(resultCode, intent);
        finish();
    }
}
