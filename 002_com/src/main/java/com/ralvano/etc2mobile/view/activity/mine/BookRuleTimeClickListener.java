/*
 * Click handler for one time slot of a booking rule: it records the slot's id on the activity,
 * marks a date as chosen, writes the date with the slot's start and end into the date label, and
 * then refreshes the buttons.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.view.View;

import com.ralvano.etc2mobile.data.entity.BookRuleInfo;

class BookRuleTimeClickListener implements View.OnClickListener {
    private final OrderAppointmentSelectActivity activity;
    private final BookRuleInfo.BookRuleDetail detail;
    private final String dateText;

    BookRuleTimeClickListener(OrderAppointmentSelectActivity activity, BookRuleInfo.BookRuleDetail detail, String dateText) {
        this.activity = activity;
        this.detail = detail;
        this.dateText = dateText;
    }

    @Override
    public void onClick(View v) {
        activity.dateSelected = true;
        activity.bookRuleDetailId = detail.id;
        activity.dateText.setText(dateText + " " + detail.start + "---" + detail.end);
        activity.initButtonStatus();
    }
}
