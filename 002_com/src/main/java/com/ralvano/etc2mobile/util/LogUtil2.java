/*
 * Sends messages to Android's Log, using the tag "LX-LCSP" when none is given. Info and warning
 * messages appear only while AppConfig.debugMode is true; errors are always logged.
 */
package com.ralvano.etc2mobile.util;

import android.util.Log;

import com.ralvano.etc2mobile.AppConfig;

public class LogUtil2
{

    /**
     * 信息
     */
    public static void logInfo(String msg)
    {
        if (AppConfig.debugMode)
        {
            Log.i("LX-LCSP", msg);
        }
    }

    public static void logInfoTagged(String tag, String msg)
    {
        if (AppConfig.debugMode)
        {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg, Throwable e)
    {
        if (AppConfig.debugMode)
        {
            Log.w(tag, msg, e);
        }
    }

    public static void logError(String msg)
    {
        Log.e("LX-LCSP", msg);
    }

    public static void logErrorTagged(String tag, String msg, Throwable e)
    {
        Log.e(tag, msg, e);
    }

}
