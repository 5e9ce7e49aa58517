package com.ralvano.etc2mobile.util;

import android.content.Context;
import android.os.Build;

/**
 * 屏幕尺寸与单位换算工具类
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 透明状态栏（API 19 起）下内容需要让出的高度
     */
    public static int getTranslucentStatusBarHeight(Context context) {
        return Build.VERSION.SDK_INT >= 19 ? getStatusBarHeight(context) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 像素值，按本机像素返回
     */
    public static float convertSize(Context context, int size) {
        return size;
    }
}
