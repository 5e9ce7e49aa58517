/*
 * Base for the app's activities. onCreate fixes the orientation to portrait, registers the
 * activity with the application, inflates the subclass layout, binds views, then creates and
 * attaches the presenter. While resumed, the activity is attached to SmartCardClient and receives
 * card and terminal broadcasts through ActionStatusReceiver; NFC intents from onNewIntent also
 * reach onCardStatusChange. It implements BaseView with one reused progress dialog, toasts, alert
 * dialogs and navigation.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alverio.client.SmartCardClient;
import com.alverio.client.SmartCardConfig;
import com.ralvano.etc2mobile.LeSuTongApplication;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.mvp.base.presenter.MvpPresenter;
import com.ralvano.etc2mobile.mvp.base.view.BaseView;
import com.ralvano.etc2mobile.util.DialogUtils;
import com.ralvano.etc2mobile.util.ToastUtil;
import com.ralvano.etc2mobile.view.activity.other.AudioWarningActivity;
import com.ralvano.etc2mobile.view.ui.MyActionBar;
import com.ralvano.etc2mobile.data.http.HttpRequestDao;

import analytics.event.EventTracker;

public abstract class BaseMvpActivity<P extends MvpPresenter> extends FragmentActivity implements BaseView, MyActionBar.OnActionBarClickListener {

    /**
     * Static and shared by every instance; its two actions are added once in the static block.
     */
    private static IntentFilter statusFilter = new IntentFilter();
    @Bind(R.id.action_bar)
    protected MyActionBar myActionBar;
    /**
     * Created lazily on first use and reused by all later calls.
     */
    protected ProgressDialog loadingDialog;

    public LeSuTongApplication mApplication;

    public P presenter;

    /**
     * One receiver per activity, registered in onResume and unregistered in onPause; the pairing
     * matters because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private BroadcastReceiver statusReceiver = new ActionStatusReceiver(this);

    static {
        statusFilter.addAction("com.c2vm.smartcard.ACTION_CARD_STATUS_CHANGE");
        statusFilter.addAction("com.c2vm.smartcard.ACTION_TERMINAL_STATUS_CHANGE");
    }

    protected abstract int getContentView();
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mApplication = (LeSuTongApplication) getApplication();
        mApplication.addActivity(this);
        setContentView(getContentView());
        // Binding must follow setContentView, since it searches the inflated layout; the action
        // bar is optional, hence the null check below.
        ButterKnife.bind(this);

        if (myActionBar != null) {
            myActionBar.setOnActionBarClickListener(this);
        }
        // The presenter is created last, so attachView receives an activity whose views are
        // already bound.
        presenter = createPresenter();
        presenter.attachView(this, this);
    }

    @Override
    public void onActionBarClick(View view, int type) {
        // 1-返回按钮
        switch (type) {
            // Only type 1 (back) is handled; other action-bar types are ignored.
            case 1:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result first; after that, request 111 with RESULT_OK also
        // resets the smart-card client.
        presenter.onActivityResult(requestCode, resultCode, data);
        // 111: 音频读卡设备提示页的请求码
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            SmartCardClient.reset();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so that a dialog still showing is not left attached to a
        // finished activity.
        dissLoadingView();
        super.onDestroy();
        presenter.detachView(false);
        mApplication.removeActivity(this);
        HttpRequestDao.setCookiesEnabled(this, true);
    }

    protected void onCardStatusChange(SmartCardConfig.ConnectionType sessionModel,
                                      SmartCardConfig.DeviceInfo cardReader, int status, Intent intent) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the client accepts the intent, it is reported as an NFC card event with a null
        // reader and status 0.
        if (SmartCardClient.handleIntent(intent)) {
            onCardStatusChange(SmartCardConfig.ConnectionType.NFC, null, 0, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching and unregistering here mirror onResume, so only the foreground activity gets
        // card events.
        SmartCardClient.detachActivity(this);
        unregisterReceiver(statusReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmartCardClient.attachActivity(this);
        registerReceiver(statusReceiver, statusFilter);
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

    protected void onTerminalStatusChange(SmartCardConfig.ConnectionType sessionModel,
                                          SmartCardConfig.DeviceInfo cardReader, int status, Intent intent) {
        // 4096 with an audio reader opens the warning page for result 111. 4096 in other modes and
        // 4101 show nothing. Every other code not listed ends in the unplugged toast.
        if (status == 4098) {
            // Shown through the application context instead of the activity.
            ToastUtil.showOnView(mApplication, "读卡设备识别失败，请允许\u201C畅行宝\u201D访问USB设备");
        } else if (status == 4096 &&
                sessionModel == SmartCardConfig.ConnectionType.AUDIO) {
            startActivityForResult(new Intent(mApplication, AudioWarningActivity.class), 111);
        } else if (status != 4096) {
            if (status == 4099) {
                // Not cancelable; status 4102 dismisses it. Example: 4099 then 4102 with extra
                // available=true shows the spinner, hides it, and shows the success toast.
                showLoadingView("正在识别读卡设备", false);
            } else if (status == 4100) {
                ToastUtil.showOnView(this, "设备识别成功，请继续使用");
            } else if (status != 4101) {
                if (status == 4102) {
                    dissLoadingView();
                    // A missing "available" extra counts as false and gives the failure toast.
                    if (intent.getBooleanExtra("available", false)) {
                        ToastUtil.showOnView(this, "设备识别成功，请继续使用");
                    } else {
                        ToastUtil.showOnView(this, "读卡设备识别失败，请重新插入");
                    }
                } else {
                    ToastUtil.showOnView(this, "设备已拔出！");
                }
            }
        }
    }

    protected void setActionBarTitle(String title) {
        if (myActionBar != null) {
            myActionBar.setTitleText(title);
        }
    }

    public void showToast(String content, int r) {

    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoadingView() {
        showLoadingView("正在加载，请稍后", false);
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoadingView(String content, boolean showCancelable) {
        // Settings are fixed when the dialog is first created, so showCancelable on later calls
        // has no effect; a first call with false keeps it non-cancelable even after a call with
        // true.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setTitle(null);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setCancelable(showCancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(content);
        // The message is replaced on every call, but show runs only when the dialog is hidden, so
        // repeated calls do not stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 取消加载框
     */
    @Override
    public void dissLoadingView() {
        // Safe to call before any loading view exists.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示Toast消息
     *
     * @param msg
     */
    @Override
    public void showLongToast(String msg) {
        ToastUtil.showOnView(this, msg);
    }

    /**
     * 显示确认对话框
     *
     * @param msg
     * @param okContent
     * @param okListener
     * @param noContent
     * @param noListener
     */

    @Override
    public void showDialog(String title, String msg, boolean cancelable, String okContent,
                           DialogInterface.OnClickListener okListener, String noContent, DialogInterface.OnClickListener noListener
            , DialogInterface.OnCancelListener onCancelListener) {
        // A new dialog is built and shown on each call.
        DialogUtils.createAlertDialog(this, title, msg, cancelable,okContent,
                okListener, noContent, noListener, onCancelListener).show();
    }

    /**
     * 页面跳转
     *
     * @param intent
     */
    @Override
    public void switchPage(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void switchPage(Intent intent, boolean isFinish) {
        startActivity(intent);
        // Finishing after starting removes this activity from the back stack, so back returns past
        // it.
        if (isFinish)
            finish();
    }

    @Override
    public void switchPageForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
