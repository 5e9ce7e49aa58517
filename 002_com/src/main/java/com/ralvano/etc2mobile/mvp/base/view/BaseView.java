package com.ralvano.etc2mobile.mvp.base.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * This is the base contract between presenters and screens. In BaseMvpActivity, results of
 * switchPageForResult come back through onActivityResult, which forwards them to the presenter.
 */
public interface BaseView {
    /**
     * Shows the loading dialog with the default message; the user cannot cancel it.
     */
    void showLoadingView();

    /**
     * 显示加载框
     */
    void showLoadingView(String content,boolean showCancelable);
    /**
     * 取消加载框
     */
    void dissLoadingView();

    /**
     * 显示Toast消息
     *
     * @param msg
     */
    void showLongToast(String msg);

    /**
     * 显示确认对话框（提供标题标签）
     *
     * @param title
     * @param msg
     * @param okContent
     * @param okListener
     * @param noContent
     * @param noListener
     */
    void showDialog(String title,
                    String msg,
                    boolean cancelable,
                    String okContent,
                    DialogInterface.OnClickListener okListener,
                    String noContent,
                    DialogInterface.OnClickListener noListener,
                    DialogInterface.OnCancelListener onCancelListener);
    /**
     * 页面跳转
     *
     * @param intent
     */
    void switchPage(Intent intent);

    /**
     * 页面跳转
     * @param intent
     * @param isFinish
     */
    void switchPage(Intent intent, boolean isFinish);

    /**
     * 页面跳转
     *
     * @param invoiceTitleIntent
     * @param requestCode
     */
    void switchPageForResult(Intent invoiceTitleIntent, int requestCode);

}
