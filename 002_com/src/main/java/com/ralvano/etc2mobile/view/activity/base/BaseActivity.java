/*
 * Base activity for the app's screens. It locks portrait orientation, registers each instance with
 * the application's activity list, and calls initView and then initData during onCreate. The
 * smart-card client and a card-status receiver are attached only while the screen is resumed.
 * Terminal status codes become toasts, a loading dialog or an audio-warning screen, and an OK
 * result from that screen resets card reading. Shared helpers cover the loading dialog, the
 * action-bar title and toasts, and the screen finishes on the back icon or a left action-bar
 * click.
 */
package com.ralvano.etc2mobile.view.activity.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import analytics.event.EventTracker;
import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.HttpTaskHelper;
import com.ralvano.etc2mobile.util.LogUtil2;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.other.AudioWarningActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.alverio.client.SmartCardConfig;
import com.alverio.client.SmartCardClient;

/**
 * 总Activity
 *
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, MyActionBar.OnActionBarClickListener {

    public LeSuTongApplication mApplication;
    protected FragmentManager mFragmentManager;
    protected Fragment mFragment;
    protected MyActionBar myActionBar;
    protected HttpTaskHelper helper;
    protected ProgressDialog loadingDialog;

    /**
     * Static and shared by every instance; it is filled once with both the card and terminal
     * status actions.
     */
    private static IntentFilter actionFilter = new IntentFilter();

    static {
        actionFilter.addAction("com.c2vm.smartcard.ACTION_CARD_STATUS_CHANGE");
        actionFilter.addAction("com.c2vm.smartcard.ACTION_TERMINAL_STATUS_CHANGE");
    }

    /**
     * 用来显示读卡器的状态和信息
     */
    private BroadcastReceiver cardStatusReceiver = new TrafficInfoReceiver(this);

    /**
     * 隐藏等待弹出框
     */
    public void dissLoadingView() {
        // Does nothing when no dialog was ever created or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    ;

    /**
     * 关于数据的初始化工作在这里进行
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    protected void myClick(View v) {
    }

    ;

    /**
     * 初始化View
     */
    protected void initView() {

    }

    @Override
    public void onActionBarClick(View view, int direction) {
        // Only direction 1 is handled, by closing the screen; subclasses that need other
        // directions override this.
        if (direction == 1) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil2.logInfo("requestCode: " + requestCode + ", resultCode: " + resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // 111 is the request code used when AudioWarningActivity is launched from
        // onTerminalStatusChange; only an OK result from it restarts card reading.
        if (requestCode == 111 && resultCode == android.app.Activity.RESULT_OK) {
            // 重新读卡
            SmartCardClient.reset();

        }
    }

    /**
     * Hook for subclasses; the base version ignores card changes. onNewIntent calls it with an NFC
     * connection type, null device info and status 0.
     */
    protected void onCardStatusChange(SmartCardConfig.ConnectionType connectionType, SmartCardConfig.DeviceInfo info, int statusCode, Intent intent) {

    }

    @Override
    public void onClick(View v) {
        // The shared back icon closes the screen; every other click goes to the myClick hook.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            default:
                myClick(v);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置为仅竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mApplication = (LeSuTongApplication) this.getApplication();
        mFragmentManager = getSupportFragmentManager();
        // Paired with removeActivity in onDestroy.
        mApplication.addActivity(this);

        // Created before initView and initData so that subclasses can use helper from either hook.
        helper = new HttpTaskHelper(this);

        // initView runs before initData, so data setup can rely on views already being looked up.
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity's window goes away.
        dissLoadingView();
        mApplication.removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents that the smart-card client handles reach onCardStatusChange, and they are
        // reported as an NFC connection.
        if (SmartCardClient.handleIntent(intent)) {
            onCardStatusChange(SmartCardConfig.ConnectionType.NFC, null, 0, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmartCardClient.detachActivity(this);

        // Must mirror the registration in onResume, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(cardStatusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartCardClient.attachActivity(this);

        // Registered on each resume, so status broadcasts arrive only while this screen is in
        // front.
        registerReceiver(cardStatusReceiver, actionFilter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventTracker.stop();
    }

    /**
     * Maps terminal status codes to UI feedback. Any code not listed below falls to the last
     * branch, which shows the device-removed toast.
     */
    protected void onTerminalStatusChange(SmartCardConfig.ConnectionType connectionType, SmartCardConfig.DeviceInfo deviceInfo, int statusCode, Intent intent) {

        // The audio 4096 check must come before the plain 4096 branch, which ignores other
        // connection types.
        if (statusCode == 4098) {

            ToastUtil.showOnView(mApplication, "读卡设备识别失败，请允许“乐速通”访问USB设备");
        } else if (statusCode == 4096 && connectionType == SmartCardConfig.ConnectionType.AUDIO) {
            Intent it = new Intent(mApplication, AudioWarningActivity.class);
            startActivityForResult(it, 111);
        } else if (statusCode == 4096) {
            // 非音频设备不处理
        } else if (statusCode == 4099) {
            // The dialog is not cancelable here; status 4102 dismisses it.
            showLoadingView("正在识别读卡设备", false);
        } else if (statusCode == 4100) {
            ToastUtil.showOnView(this, "设备识别成功，请继续使用");
        } else if (statusCode == 4101) {
            // 不处理
        } else if (statusCode == 4102) {
            // 隐藏loading框， 判断结果
            dissLoadingView();
            // Defaults to false, so a 4102 intent without the extra is reported as a failed
            // recognition.
            boolean isAvailable = intent.getBooleanExtra("available", false);

            if (isAvailable) {
                ToastUtil.showOnView(this, "设备识别成功，请继续使用");
            } else {
                ToastUtil.showOnView(this, "读卡设备识别失败，请重新插入");

            }

        } else {
            ToastUtil.showOnView(this, "设备已拔出！");
        }
    }

    /***
     * 弹出等待框
     *
     * @param title
     * @param cancelable 是否可取消
     */
    public void showLoadingView(String title, boolean cancelable) {
        // The dialog is built only once, so cancelable takes effect only on that first call; later
        // calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setTitle(null);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(title);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示标题
     *
     * @param titleText
     */
    public void showNormalTitle(String titleText) {
        // The action bar is looked up on first use, and the method returns without effect on
        // layouts that have no R.id.action_bar.
        if (myActionBar == null) {
            myActionBar = (MyActionBar) findViewById(R.id.action_bar);
        }

        if (myActionBar == null) {
            return;
        }

        myActionBar.setTitleText(titleText);
    }

    public void showNormalTitle(boolean leftVisible, String titleText, boolean rightVisible, int rightType,
                                String ActionTypes, String rightTitle) {
        if (myActionBar == null) {
            myActionBar = (MyActionBar) findViewById(R.id.action_bar);
        }

        if (myActionBar == null) {
            return;
        }
        myActionBar.setTitleText(titleText);
        myActionBar.setRightText(rightTitle);
    }

    public void showStatementTitle(String titleText) {
        if (myActionBar == null) {
            myActionBar = (MyActionBar) findViewById(R.id.action_bar);
        }

        if (myActionBar == null) {
            return;
        }
        myActionBar.setTitleText(titleText);
    }

    /**
     * 显示提示信息
     */
    public void showToast(String toastString) {
        // Always uses the long duration; the two-argument overload takes any other length.
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
    }

    protected void showToast(String t, int duration) {
        Toast.makeText(this, t, duration).show();
    }


}
