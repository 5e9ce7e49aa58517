/*
 * Click handler for the business-hall wheel: a click on an item that is not the current one only
 * scrolls the wheel to it, and a click on the current item selects that hall.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import com.ralvano.etc2mobile.data.entity.BusinessHall;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

/**
 * 营业厅选择事件
 */
class BusinessHallWheelListener implements OnWheelClickedListener {
    private final OrderAppointmentSelectActivity activity;

    BusinessHallWheelListener(OrderAppointmentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        // Worked case: clicking item 2 while item 0 is current just moves the wheel; clicking item
        // 2 again then selects it. On the first selection businessHallId is still null, so the
        // date is kept.
        if (itemIndex == activity.wheelView.getCurrentItem()) {
            activity.hallSelected = true;
            if (activity.businessHallId!=null 
            		&& !activity.businessHallId.equals(OrderAppointmentSelectActivity.businessHalls.get(itemIndex).id)) { 
            	//营业厅发生变化，就清空已选择的日期
            	activity.dateSelected = false;
                activity.dateText.setText("选择时间");
            }
            activity.businessHallId = OrderAppointmentSelectActivity.businessHalls.get(itemIndex).id;
            activity.hallText.setText(OrderAppointmentSelectActivity.businessHalls.get(itemIndex).name);
            activity.initButtonStatus();
        } else {
            activity.wheelView.setCurrentItem(itemIndex);
        }
    }
}
