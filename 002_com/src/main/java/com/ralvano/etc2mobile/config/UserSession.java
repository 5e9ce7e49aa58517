package com.ralvano.etc2mobile.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.ralvano.etc2mobile.data.entity.AccountInfo;
import com.ralvano.etc2mobile.data.entity.UserInfo;

/**
 * 当前会话；accountInfo 为空表示未登录
 */
public class UserSession {
    public static AccountInfo accountInfo;

    public static UserInfo userInfo;

    /** 短信验证令牌，作为 tokenId 发送 **/
    public static String appChannel;

    public static int screenWidth;

    public static int screenHeight;

    public static int versionCode;

    public static boolean sessionActive;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
    }
}
