/*
 * Builds the online activation screen, where a protocol checkbox gates the activation button and a
 * switch chooses whether the activation is for someone else. initView wires the views and sizes
 * the protocol image to the screen width, and myClick toggles the two flags that later travel to
 * OnlineTransactFormActivity.
 */
package com.ralvano.etc2mobile.view.activity.service;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.UserSession;
import com.ralvano.etc2mobile.util.ScreenUtils;
import com.ralvano.etc2mobile.view.activity.base.BaseActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;

/**
 * 在线开通
 *
 */
public class OnlineTransactActivity extends BaseActivity {
    //标志，协议是否被同意
    private boolean protocolNotAgreed = true;
    //免充值中的图片，本地图片
    private ImageView protocolImage;
    //协议同意框
    private ImageView protocolCheck;
    //为他人开通的开关
    private ImageView otherSwitch;
    //为他人开通
    private LinearLayout otherContainer;
    //免充值开通按钮
    private Button rechargeButton;
    //开关标志
    private boolean isOther;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_online_transact);
        protocolCheck = (ImageView) findViewById(R.id.protocol_agree);
        protocolCheck.setOnClickListener(this);
        rechargeButton = (Button) findViewById(R.id.recharge_pay);
        rechargeButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the button clickable again, so the
        // button starts disabled until the protocol is agreed.
        rechargeButton.setClickable(false);
        otherSwitch = (ImageView) findViewById(R.id.transact_other_switch);
        otherSwitch.setOnClickListener(this);
        protocolImage = (ImageView) findViewById(R.id.protocol_image);
        otherContainer = (LinearLayout) findViewById(R.id.transact_other);
        //获取图片的宽高，并根据适配内部图片的大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only reads the drawable's dimensions into options without allocating a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),R.drawable.image_transact_style,options);
        int width = options.outWidth;
        double height;
        int protocolWidth = ScreenUtils.getScreenWidth(getApplicationContext())
                - ScreenUtils.dpToPx(getApplicationContext(),40.0F);
        // Scale factor from the image's own width to the available width, e.g. a 1080px screen
        // minus 120px (40dp at density 3) gives 960, and a 480px-wide image gives 2.0.
        height = protocolWidth*1.0/width;
        // Keeps the aspect ratio: with factor 2.0, a 600px-tall image gets a 1200px-tall view.
        protocolImage.getLayoutParams().height = (int)(height*options.outHeight);
        //设置是否显示为他人开通
        if (UserSession.userInfo == null){
            otherContainer.setVisibility(View.GONE);
        }else {
            otherContainer.setVisibility(View.VISIBLE);
        }
        rechargeButton.setBackgroundColor(getResources().getColor(R.color.gray_light));
        MyActionBar myActionBar = (MyActionBar) findViewById(R.id.action_bar);
        myActionBar.setOnActionBarClickListener(this);
    }

    @Override
    public void myClick(View v) {
        switch (v.getId()){
            case R.id.recharge_pay:
                Intent intent = new Intent(this, OnlineTransactFormActivity.class);
                // Passes the switch state chosen here so the form knows whom the activation is
                // for.
                intent.putExtra("isOther",isOther);
                startActivity(intent);
                break;
            case R.id.protocol_agree:
                // Each tap flips agreement, enabling the button with a green background or
                // disabling it with gray, matching the initial gray state.
                if (protocolNotAgreed){
                    protocolCheck.setImageResource(R.drawable.icon_checked_green);
                    rechargeButton.setClickable(true);
                    rechargeButton.setBackgroundColor(getResources().getColor(R.color.green01));
                    protocolNotAgreed = false;
                }else {
                    protocolCheck.setImageResource(R.drawable.icon_unchecked_green);
                    rechargeButton.setClickable(false);
                    rechargeButton.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    protocolNotAgreed = true;
                }
                break;
            case R.id.transact_other_switch:
                if (isOther){
                    otherSwitch.setImageResource(R.drawable.wd_xtsz_switchoff);
                }else {
                    otherSwitch.setImageResource(R.drawable.wd_xtsz_switchon);
                }
                // Flipped after the icon is chosen, so the icon reflects the new state.
                isOther = !isOther;
                break;
        }
    }
}
