/*
 * Stand-in for the Baidu wallet SDK's PayCallBack (com.baidu.android.pay), which can't be had:
 * the members the app implements.
 */
package com.baidu.android.pay;

public interface PayCallBack {

    boolean isHideLoadingDialog();

    /** stateCode 0 paid, 1 processing, 2 cancelled; payDesc "statecode={N};order_no=...;...". */
    void onPayResult(int stateCode, String payDesc);
}
