/*
 * Shows a read-only summary of one order passed in the intent. It lists the owner, personal or
 * unit type, the number of cars and the transactor, payer and contact fields, then one card per
 * car with its plate number, plate colour and vehicle type. initView binds the text views and the
 * card container, and initData, which needs those bindings, fills them and adds the cards in list
 * order.
 */
package com.ralvano.etc2mobile.view.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.data.entity.OrderInfo;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

public class OrderDetailsActivity extends BaseActivity {

    private TextView carUsernameText, orderTypeText, cardNumText,
            transactorText, identityCardText, telText,
            addressText, payerText, postcodeText;
    private LinearLayout cardContainer;

    /**
     * Ten labels for the first ten car cards, indexed from 0.
     */
    private String[] chineseNumerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The orderInfo extra must be present. A null carNumber list counts as zero cars, so
        // neither the count nor the card loop fails on it.
        OrderInfo info = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        carUsernameText.setText(info.car_username);
        // car_type 1 shows personal; every other value, including 0, shows unit.
        if (info.car_type == 1) {
            orderTypeText.setText("个人");
        } else {
            orderTypeText.setText("单位");
        }
        int carNumSize = info.carNumber == null ? 0 : info.carNumber.size();
        cardNumText.setText(carNumSize + "");
        transactorText.setText(info.transactor);
        identityCardText.setText(info.identity_card);
        telText.setText(info.tel);
        addressText.setText(info.address);
        payerText.setText(info.payer);
        postcodeText.setText(info.postcode);
        for (int i = 0; i < carNumSize; i++) {
            OrderInfo.CarNumber carNumber = info.carNumber.get(i);
            addCarCard(carNumber, i);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_details);
        carUsernameText = (TextView) findViewById(R.id.tv_car_username);
        orderTypeText = (TextView) findViewById(R.id.tv_order_type);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
        transactorText = (TextView) findViewById(R.id.tv_transactor);
        identityCardText = (TextView) findViewById(R.id.tv_identity_card);
        telText = (TextView) findViewById(R.id.tv_tel);
        addressText = (TextView) findViewById(R.id.tv_address);
        payerText = (TextView) findViewById(R.id.tv_payer);
        postcodeText = (TextView) findViewById(R.id.tv_postcode);
        cardContainer = (LinearLayout) findViewById(R.id.ll_context);
        MyActionBar actionBar = (MyActionBar) findViewById(R.id.action_bar);
        actionBar.setOnActionBarClickListener(this);
    }

    /**
     * index picks the Chinese numeral label, so only indexes 0 to 9 have one. Later cars are
     * labelled with Arabic digits.
     */
    private void addCarCard(OrderInfo.CarNumber carNumber, int index) {
        View view = View.inflate(getApplicationContext(), R.layout.item_order_card, null);
        // Each card fills the container's width and gets a 20 dp top margin converted to pixels,
        // which spaces the cards apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.topMargin = ScreenUtils.dp2px(getApplicationContext(), 20.0F);
        view.setLayoutParams(layoutParams);
        TextView carCardTV = (TextView) view.findViewById(R.id.tv_card_no_desc);
        TextView carNoTV = (TextView) view.findViewById(R.id.tv_car_no);
        TextView carTypeTV = (TextView) view.findViewById(R.id.tv_carType);
        TextView carSeatTV = (TextView) view.findViewById(R.id.tv_carSeats);
        TextView carColorTV = (TextView) view.findViewById(R.id.tv_carColor);
        LinearLayout hdzkLayout = (LinearLayout) view.findViewById(R.id.ll_hdzk);
        //0是蓝色 1黄色 2黑色 3白色 4绿色
        //设定车牌颜色
        carCardTV.setText("车牌号" + (index < chineseNumerals.length ? chineseNumerals[index] : String.valueOf(index + 1)) + "：");
        carNoTV.setText(carNumber.car_NO);
        // Plate colour values outside 0 to 4 keep this 未知 text.
        String carColor = "未知";
        switch (carNumber.car_PLATE_COLOR) {
            case 0:
                //蓝色
                carColor = "蓝色";
                break;
            case 1:
                //黄色
                carColor = "黄色";
                break;
            case 2:
                //黑色
                carColor = "黑色";
                break;
            case 3:
                //白色
                carColor = "白色";
                break;
            case 4:
                //绿色
                carColor = "绿色";
                break;
        }
        carColorTV.setText(carColor);
        // Only carType 1 shows as a passenger vehicle with its seat row visible; any other type
        // shows as freight with that row hidden.
        if (carNumber.carType == 1) {
            //客车
            hdzkLayout.setVisibility(View.VISIBLE);
            carTypeTV.setText("客车");
            // Seat classes 1 to 4 map to ranges from up to 7 seats to 40 or more; any other value
            // shows 未知.
            switch (carNumber.carSeats) {
                case 1:
                    carSeatTV.setText("客车<=7");
                    break;
                case 2:
                    carSeatTV.setText("8座<=19座");
                    break;
                case 3:
                    carSeatTV.setText("20座<=39座");
                    break;
                case 4:
                    carSeatTV.setText("客车>=40");
                    break;
                default:
                    carSeatTV.setText("未知");
                    break;
            }
        } else {
            //货车
            carTypeTV.setText("货车");
            hdzkLayout.setVisibility(View.GONE);
        }
        cardContainer.addView(view);
    }
}
